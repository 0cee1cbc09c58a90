package com.drarelio.draconicreign.world.structure.piece;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.drarelio.draconicreign.block.DirectionalDecorBlock;
import com.drarelio.draconicreign.block.GrandAshwoodGateBlock;
import com.drarelio.draconicreign.block.ThroneBlock;
import com.drarelio.draconicreign.city.CitySavedData;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkGuardEntity;
import com.drarelio.draconicreign.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class DragonCityPieces {

    public static class CityPiece extends StructurePiece {
        private final String civilizationId;

        /**
         * Builds the royal keep: foundations, outer wall and gate, great hall with throne,
         * east annex with spires, west wing, vault and dungeons.
         */
        private void buildRedKeepCastle(WorldGenLevel level, BoundingBox box, int minX, int maxX, int minZ, int maxZ,
                int minY, int cy, int maxY, BlockPos pieceCenter, BlockState stone, BlockState brick,
                BlockState defensive, BlockState pillar, BlockState rune, BlockState heart, BlockState brazier,
                BlockState shrine, BlockState throne, BlockState banner,
                EntityType<? extends DragonfolkGuardEntity> guardType, String cityId, RandomSource random) {

            // The front of the keep is the maxZ side, and the entrance pieces face
            // Direction.SOUTH. East-west placement is measured from cx. North-south placement is
            // measured from minZ and maxZ, never from the center's z. Heights are measured from
            // cy, and minY is read only by the foundation fill.
            int cx = pieceCenter.m_123341_();

            int keepHeight = cy + 28;

            // Register the city with the saved data
            if (level.m_6018_() != null) {
                // Registration runs on every call, before any block is written and without a box
                // test, so each call reaches registerCity with the same cityId and pieceCenter.
                // When m_6018_ returns null, only the registration is skipped; the build still
                // runs.
                ServerLevel serverLevel = level.m_6018_();
                CitySavedData savedData = CitySavedData.get(serverLevel);
                savedData.registerCity(cityId, civilizationId, pieceCenter);
            }

            // Palette
            BlockState royalBrick = ModBlocks.ROYAL_DRAGONSTONE_BRICKS.get().m_49966_();
            BlockState royalTile = ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_();
            BlockState boneBlock = IafBlockRegistry.DRAGON_BONE_BLOCK.get().m_49966_();
            BlockState battlement = ModBlocks.DRAGONSTONE_BATTLEMENT.get().m_49966_();
            BlockState windowFrame = Blocks.f_50058_.m_49966_(); // Glass acting as windows for architectural detail
            BlockState beam = ModBlocks.CARVED_BEAM.get().m_49966_();
            BlockState roofTile = ModBlocks.DECORATIVE_ROOF_TILE.get().m_49966_();
            // Rooms and crenellations are carved by writing air explicitly. A position that is
            // never written keeps whatever block it already had.
            BlockState air = Blocks.f_50016_.m_49966_();

            // Civilization-specific materials
                BlockState goldRoof = switch (civilizationId) {
                    // Only "frostborn" and "stormkin" have their own cases; any other id falls to
                    // default. A null civilizationId throws NullPointerException here, since Java
                    // switches on a String need a non-null value. goldAccent, carpet, bedBlock and
                    // the safe's heart item use the same three-way split.
                    case "frostborn" -> Blocks.f_50060_.m_49966_();
                    case "stormkin" -> Blocks.f_152501_.m_49966_();
                    default -> Blocks.f_50074_.m_49966_(); // Gold Block
                };
                BlockState goldAccent = switch (civilizationId) {
                    case "frostborn" -> Blocks.f_50378_.m_49966_();
                    case "stormkin" -> Blocks.f_152510_.m_49966_();
                    default -> Blocks.f_152600_.m_49966_(); // Raw Gold Block details
                };
                // The finial is the same for every civilization.
                BlockState finial = Blocks.f_152587_.m_49966_(); // Finial for spire roof tops

                // Interior furnishing materials
                BlockState carpet = switch (civilizationId) {
                    case "frostborn" -> Blocks.f_50347_.m_49966_(); // Blue Carpet
                    case "stormkin" -> Blocks.f_50346_.m_49966_();
                    default -> Blocks.f_50350_.m_49966_(); // Red Carpet
                };
                BlockState bedBlock = switch (civilizationId) {
                    case "frostborn" -> Blocks.f_50025_.m_49966_();
                    case "stormkin" -> Blocks.f_50024_.m_49966_();
                    default -> Blocks.f_50028_.m_49966_();
                };

                // 1. Foundations: fill down beneath the keep until three rock blocks in a row
                // are met
                for (int x = minX; x <= maxX; x++) {
                    for (int z = minZ; z <= maxZ; z++) {
                        // The outer ring of the footprint gets royalBrick, and pillar where x or z
                        // is a multiple of 4. That test uses world coordinates, so the pillar
                        // spacing shifts with the piece's position. The interior gets stone.
                        boolean isOuterCastleEdge = x == minX || x == maxX || z == minZ || z == maxZ;
                        boolean isFoundationPillar = isOuterCastleEdge && (x % 4 == 0 || z % 4 == 0);

                        // rockCount counts rock positions met one after another going down from cy
                        // - 1. Positions that fail the box test are skipped without touching the
                        // count, so a run can span them.
                        int rockCount = 0;
                        // If three rock positions in a row are never met, the column is filled all
                        // the way down to minY.
                        for (int y = cy - 1; y >= minY; y--) {
                            BlockPos p = new BlockPos(x, y, z);
                            if (box.m_71051_(p)) {
                                BlockState existing = level.m_8055_(p);
                                // The existing block is tested before it is overwritten, so the
                                // first two rocks of the closing run are replaced too. Example:
                                // going down through air, rock, rock, rock writes three blocks
                                // (the air and the first two rocks) and stops at the third.
                                if (isSolidRock(level, p, existing)) {
                                    rockCount++;
                                    if (rockCount >= 3)
                                        break; // Stop at the third rock block in a row
                                } else {
                                    // Any non-rock position restarts the count, so a thin rock
                                    // layer above a gap does not end the fill.
                                    rockCount = 0;
                                }
                                if (isFoundationPillar) {
                                    level.m_7731_(p, pillar, 2);
                                } else if (isOuterCastleEdge) {
                                    level.m_7731_(p, royalBrick, 2);
                                } else {
                                    level.m_7731_(p, stone, 2);
                                }
                            }
                        }
                    }
                }

                // Outer defensive wall with arrow slits
                for (int x = cx - 36; x <= cx + 36; x++) {
                    // The wall is three rows deep, from maxZ - 3 to maxZ - 1, and spans 73 columns
                    // from cx - 36 to cx + 36.
                    for (int z = maxZ - 3; z <= maxZ - 1; z++) {
                        // This skips the nine columns cx - 4 to cx + 4. The arch pillars later
                        // fill cx ± 4 in row maxZ - 3, which leaves seven open columns.
                        if (Math.abs(x - cx) > 4) { // Leave the front gate open
                            for (int y = cy; y <= cy + 8; y++) {
                                BlockPos p = new BlockPos(x, y, z);
                                if (box.m_71051_(p)) {
                                    // The top course alternates battlement and air on the parity
                                    // of x + z, so neighbours along x or along z always differ. A
                                    // full tile course at cy + 7 lies beneath it.
                                    if (y == cy + 8) {
                                        // Alternating battlements
                                        if ((x + z) % 2 == 0) {
                                            level.m_7731_(p, battlement, 2);
                                        } else {
                                            level.m_7731_(p, air, 2); // Open crenellations
                                        }
                                    } else if (y == cy + 7) {
                                        level.m_7731_(p, royalTile, 2);
                                    } else if (y == cy + 4 && x % 6 == 0) {
                                        level.m_7731_(p, windowFrame, 2); // Arrow slits
                                    } else {
                                        // Where x + z + y is a multiple of 4, the alternate block
                                        // replaces royalBrick. That is about one block in four.
                                        level.m_7731_(p, (x + z + y) % 4 == 0 ? Blocks.f_50076_.m_49966_() : royalBrick,
                                                2);
                                    }
                                }
                            }
                        }
                    }
                }

                // Front Gateway Pavilions (Flanking Towers at cx - 32 and cx + 32)
                buildTowerPavilion(level, box, cx - 32, maxZ - 4, cy, cy + 12, royalBrick, pillar, goldRoof, finial);
                buildTowerPavilion(level, box, cx + 32, maxZ - 4, cy, cy + 12, royalBrick, pillar, goldRoof, finial);

                // Paired brazier beacons at pavilions
                BlockPos pavLightW = new BlockPos(cx - 32, cy + 13, maxZ - 4);
                // Both braziers sit at cy + 13, one above the cy + 12 passed to
                // buildTowerPavilion, at each tower's x and z. The towers stand in row maxZ - 4,
                // just behind the wall's inner row.
                BlockPos pavLightE = new BlockPos(cx + 32, cy + 13, maxZ - 4);
                if (box.m_71051_(pavLightW))
                    level.m_7731_(pavLightW, brazier, 2);
                if (box.m_71051_(pavLightE))
                    level.m_7731_(pavLightE, brazier, 2);

                // Front approach path through the gate
                for (int sx = cx - 8; sx <= cx + 8; sx++) {
                    // The approach covers 17 x 9 positions, x from cx - 8 to cx + 8 and z from
                    // maxZ - 6 to maxZ + 2, which is two rows past maxZ. Its floor at cy replaces
                    // the wall's bottom course within that span.
                    for (int sz = maxZ - 6; sz <= maxZ + 2; sz++) {
                        BlockPos p0 = new BlockPos(sx, cy, sz);
                        if (box.m_71051_(p0)) {
                            // The center runner is three wide and lies under the three-wide gate
                            // passage cut later.
                            boolean isCenterRunner = Math.abs(sx - cx) <= 1;
                            level.m_7731_(p0, isCenterRunner ? ModBlocks.CHISELED_DRAGONBONE.get().m_49966_() : royalTile,
                                    2);
                        }
                        // Clear the space above the approach
                        for (int y = cy + 1; y <= cy + 8; y++) {
                            BlockPos airP = new BlockPos(sx, y, sz);
                            // Air is cut only in the seven central columns or in the four rows
                            // with z > maxZ - 2. This runs after the wall, so it opens the wall's
                            // inner row maxZ - 1 for x within 8 of cx. It also clears the gate row
                            // maxZ - 4, which is why the gate is placed afterwards.
                            if (box.m_71051_(airP) && (Math.abs(sx - cx) <= 3 || sz > maxZ - 2)) {
                                level.m_7731_(airP, air, 2);
                            }
                        }
                    }
                }

                // Grand entrance arch
                for (int y = cy + 1; y <= cy + 7; y++) {
                    // Together with the lintel below, these pillars frame an opening from cx - 3
                    // to cx + 3 and from cy + 1 to cy + 5. They stand in the wall's outer row.
                    BlockPos pL = new BlockPos(cx - 4, y, maxZ - 3);
                    BlockPos pR = new BlockPos(cx + 4, y, maxZ - 3);
                    if (box.m_71051_(pL))
                        level.m_7731_(pL, y <= cy + 6 ? ModBlocks.ROYAL_PILLAR.get().m_49966_() : battlement, 2);
                    if (box.m_71051_(pR))
                        level.m_7731_(pR, y <= cy + 6 ? ModBlocks.ROYAL_PILLAR.get().m_49966_() : battlement, 2);
                }
                // The lintel spans only dx -3..3; the loop above writes the pillar tops at cx ± 4.
                for (int dx = -3; dx <= 3; dx++) {
                    BlockPos archP1 = new BlockPos(cx + dx, cy + 6, maxZ - 3);
                    BlockPos archP2 = new BlockPos(cx + dx, cy + 7, maxZ - 3);
                    if (box.m_71051_(archP1))
                        level.m_7731_(archP1, royalBrick, 2);
                    if (box.m_71051_(archP2))
                        level.m_7731_(archP2, battlement, 2);
                }

                // Dragon Gutter Gargoyles on the arch pillars
                BlockPos gargL = new BlockPos(cx - 4, cy + 5, maxZ - 2);
                // Gargoyles, and the banners below them, sit in row maxZ - 2, the middle wall row,
                // in the gap columns the wall skipped.
                BlockPos gargR = new BlockPos(cx + 4, cy + 5, maxZ - 2);
                if (box.m_71051_(gargL)) {
                    level.m_7731_(gargL, ModBlocks.DRAGON_GUTTER.get().m_49966_().m_61124_(DirectionalDecorBlock.FACING,
                            Direction.SOUTH), 2);
                }
                if (box.m_71051_(gargR)) {
                    level.m_7731_(gargR, ModBlocks.DRAGON_GUTTER.get().m_49966_().m_61124_(DirectionalDecorBlock.FACING,
                            Direction.SOUTH), 2);
                }

                // Skull pedestals flanking the entrance
                BlockPos skullL = new BlockPos(cx - 5, cy + 1, maxZ - 3);
                // The pedestals at cx ± 5, and the braziers at cx ± 6 below, replace wall blocks
                // at cy + 1. The wall covers every column with |x - cx| > 4.
                BlockPos skullR = new BlockPos(cx + 5, cy + 1, maxZ - 3);
                if (box.m_71051_(skullL))
                    level.m_7731_(skullL, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);
                if (box.m_71051_(skullR))
                    level.m_7731_(skullR, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);

                // Braziers flanking the entrance
                BlockPos brazierL = new BlockPos(cx - 6, cy + 1, maxZ - 3);
                BlockPos brazierR = new BlockPos(cx + 6, cy + 1, maxZ - 3);
                if (box.m_71051_(brazierL))
                    level.m_7731_(brazierL, brazier, 2);
                if (box.m_71051_(brazierR))
                    level.m_7731_(brazierR, brazier, 2);

                // Civilization banners flanking the arch
                BlockPos bannerL = new BlockPos(cx - 4, cy + 4, maxZ - 2);
                BlockPos bannerR = new BlockPos(cx + 4, cy + 4, maxZ - 2);
                if (box.m_71051_(bannerL))
                    level.m_7731_(bannerL, banner.m_61124_(DirectionalDecorBlock.FACING, Direction.SOUTH), 2);
                if (box.m_71051_(bannerR))
                    level.m_7731_(bannerR, banner.m_61124_(DirectionalDecorBlock.FACING, Direction.SOUTH), 2);

                // Castle gate
                BlockPos castleGateMaster = new BlockPos(cx, cy + 1, maxZ - 4);
                // The gate's master position is row maxZ - 4, behind the arch at maxZ - 3. The
                // gate-opening pass later skips this row, so what placeGate writes here survives
                // it.
                GrandAshwoodGateBlock.placeGate(level, box, castleGateMaster, Direction.SOUTH, false);

                // Decorative front awning / archivault arch
                for (int y = cy + 1; y <= cy + 5; y++) {
                    // Posts two rows deep (maxZ - 4 and maxZ - 5) stand at cx ± 2, five high. The
                    // beam loop below replaces their tops at cy + 5.
                    BlockPos pL4 = new BlockPos(cx - 2, y, maxZ - 4);
                    BlockPos pR4 = new BlockPos(cx + 2, y, maxZ - 4);
                    BlockPos pL5 = new BlockPos(cx - 2, y, maxZ - 5);
                    BlockPos pR5 = new BlockPos(cx + 2, y, maxZ - 5);
                    if (box.m_71051_(pL4))
                        level.m_7731_(pL4, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    if (box.m_71051_(pR4))
                        level.m_7731_(pR4, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    if (box.m_71051_(pL5))
                        level.m_7731_(pL5, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    if (box.m_71051_(pR5))
                        level.m_7731_(pR5, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                }
                for (int dx = -2; dx <= 2; dx++) {
                    BlockPos pBeam4 = new BlockPos(cx + dx, cy + 5, maxZ - 4);
                    // The later gate-opening pass clears row maxZ - 5 up to cy + 5 for x within 1
                    // of cx. That removes the middle three beams of this row; the maxZ - 4 row is
                    // kept.
                    BlockPos pBeam5 = new BlockPos(cx + dx, cy + 5, maxZ - 5);
                    if (box.m_71051_(pBeam4))
                        level.m_7731_(pBeam4, ModBlocks.CARVED_BEAM.get().m_49966_(), 2);
                    if (box.m_71051_(pBeam5))
                        level.m_7731_(pBeam5, ModBlocks.CARVED_BEAM.get().m_49966_(), 2);
                }
                BlockPos crestP = new BlockPos(cx, cy + 6, maxZ - 4);
                if (box.m_71051_(crestP)) {
                    level.m_7731_(crestP, goldRoof, 2);
                }

                // Gate sentries (stationed outside)
                BlockPos gGateL = new BlockPos(cx - 3, cy + 1, maxZ - 1);
                // spawnResident runs only when the position passes the box test, so each guard
                // comes from whichever call's box accepts that spot. These two stand at maxZ - 1,
                // in front of the arch.
                BlockPos gGateR = new BlockPos(cx + 3, cy + 1, maxZ - 1);
                if (box.m_71051_(gGateL))
                    spawnResident(level, guardType, gGateL, cityId);
                if (box.m_71051_(gGateR))
                    spawnResident(level, guardType, gGateR, cityId);

                // 2. Royal Great Hall (High-vaulted court with pillars and dais)
                int hallMinZ = minZ + 20;
                // The hall spans x from cx - 16 to cx + 16 (33 wide) and z from minZ + 20 to maxZ
                // - 6. Its depth is maxZ - minZ - 25 rows; a footprint with maxZ - minZ = 100
                // gives 75. The front wall at hallMaxZ is two rows behind the gate row maxZ - 4.
                int hallMaxZ = maxZ - 6;
                // hallHeight is the roof layer. Interior air is cut three layers above it, up to
                // cy + 19.
                int hallHeight = cy + 16;

                // Main Great Hall Room architecture
                for (int x = cx - 16; x <= cx + 16; x++) {
                    for (int z = hallMinZ; z <= hallMaxZ; z++) {
                        boolean isHallWall = x == cx - 16 || x == cx + 16 || z == hallMinZ || z == hallMaxZ;
                        // Windows use world z multiples of 6 and appear on the two side walls
                        // only, never on the front or back wall.
                        boolean isWindowCol = isHallWall && (z % 6 == 0) && (x == cx - 16 || x == cx + 16);

                        BlockPos floorPos = new BlockPos(x, cy, z);
                        if (box.m_71051_(floorPos)) {
                            // Central aisle floor
                            int distFromCenter = Math.abs(x - cx);
                            // The carpeted aisle is three wide and runs from hallMinZ + 12 to
                            // hallMaxZ - 2. The dais, written later at cy + 1 up to hallMinZ + 14,
                            // replaces the first three carpet rows.
                            if (distFromCenter <= 1 && z <= hallMaxZ - 2 && z >= hallMinZ + 12) {
                                // Carpet aisle
                                level.m_7731_(floorPos, z % 4 == 0 ? rune : boneBlock, 2);
                                // Place carpet at cy + 1
                                level.m_7731_(floorPos.m_7494_(), carpet, 2);
                            } else if (distFromCenter <= 2) {
                                level.m_7731_(floorPos, boneBlock, 2);
                            } else {
                                level.m_7731_(floorPos, royalTile, 2);
                            }
                        }

                        // Walls stop at hallHeight. Above it, up to hallHeight + 3, only interior
                        // columns are cleared, so wall columns there keep whatever they held.
                        for (int y = cy + 1; y <= hallHeight + 3; y++) {
                            BlockPos p = new BlockPos(x, y, z);
                            if (box.m_71051_(p)) {
                                if (isHallWall) {
                                    // The front door is five wide (|x - cx| <= 2) and five high
                                    // (cy + 1 to cy + 5), and lines up with the awning posts at cx
                                    // ± 2 outside.
                                    if (z == hallMaxZ && Math.abs(x - cx) <= 2 && y <= cy + 5) {
                                        // Castle Entry door passages
                                        level.m_7731_(p, air, 2);
                                    } else if (y <= hallHeight) {
                                        // Walls with window rows on the side walls
                                        if (isWindowCol && (y == cy + 6 || y == cy + 11)) {
                                            level.m_7731_(p, windowFrame, 2);
                                        } else {
                                            // Here the alternate block replaces royalBrick where x
                                            // + z + y is a multiple of 3, about one block in
                                            // three.
                                            level.m_7731_(p, (x + z + y) % 3 == 0 ? Blocks.f_50076_.m_49966_() : royalBrick, 2);
                                        }
                                    }
                                } else {
                                    if (y == hallHeight) {
                                        level.m_7731_(p, roofTile, 2);
                                    } else if (y < hallHeight) {
                                        // Interior columns & beamed rafters
                                        boolean isPillarCol = Math.abs(x - cx) == 10 && z % 6 == 0;
                                        if (isPillarCol && y <= hallHeight - 1) {
                                            level.m_7731_(p, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                                        } else if (y == hallHeight - 1 && Math.abs(x - cx) <= 10 && z % 6 == 0) {
                                            // Structural carved beams supporting the ceiling
                                            level.m_7731_(p, beam, 2);
                                        } else {
                                            level.m_7731_(p, air, 2);
                                        }
                                    } else {
                                        level.m_7731_(p, air, 2);
                                    }
                                }
                            }
                        }
                    }
                }

                // Gate opening: 3 blocks wide, 5 blocks tall
                for (int sx = cx - 1; sx <= cx + 1; sx++) {
                    // This pass starts at hallMaxZ - 1, one row inside the hall, and runs out to
                    // maxZ + 2. It cuts one continuous three-wide passage through the hall door,
                    // awning, arch and approach. It overrides every earlier block in that volume
                    // except in row maxZ - 4.
                    for (int sz = hallMaxZ - 1; sz <= maxZ + 2; sz++) {
                        for (int y = cy + 1; y <= cy + 5; y++) {
                            // Keep the gate row at maxZ - 4 intact
                            if (sz != maxZ - 4) {
                                BlockPos pAir = new BlockPos(sx, y, sz);
                                if (box.m_71051_(pAir))
                                    level.m_7731_(pAir, air, 2);
                            }
                        }
                    }
                }

                // Decorative Sconces & Banners along walls
                for (int z = hallMinZ + 6; z <= hallMaxZ - 6; z += 4) {
                    // Brazier posts stand every 4 rows at cx ± 8, from hallMinZ + 6 to hallMaxZ -
                    // 6. This spacing counts from hallMinZ, unlike the world-aligned z multiples
                    // of 6 used for the columns.
                    BlockPos wBrazPos = new BlockPos(cx - 8, cy + 1, z);
                    if (box.m_71051_(wBrazPos)) {
                        level.m_7731_(wBrazPos, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(wBrazPos.m_7494_(), brazier, 2);
                    }
                    BlockPos eBrazPos = new BlockPos(cx + 8, cy + 1, z);
                    if (box.m_71051_(eBrazPos)) {
                        level.m_7731_(eBrazPos, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(eBrazPos.m_7494_(), brazier, 2);
                    }
                }
                for (int z = hallMinZ + 10; z <= hallMaxZ - 10; z += 8) {
                    // Wall Banners along side walls
                    BlockPos wWallBan = new BlockPos(cx - 15, cy + 4, z);
                    BlockPos eWallBan = new BlockPos(cx + 15, cy + 4, z);
                    if (box.m_71051_(wWallBan))
                        level.m_7731_(wWallBan, banner.m_61124_(DirectionalDecorBlock.FACING, Direction.EAST), 2);
                    if (box.m_71051_(eWallBan))
                        level.m_7731_(eWallBan, banner.m_61124_(DirectionalDecorBlock.FACING, Direction.WEST), 2);
                }

                // Rune tiles along the central aisle
                for (int z = hallMinZ + 12; z <= hallMaxZ - 2; z += 2) {
                    // The center column becomes rune every second row counted from hallMinZ + 12,
                    // on top of the z % 4 pattern laid above. The two side columns of the aisle
                    // keep that pattern.
                    BlockPos rPos = new BlockPos(cx, cy, z);
                    if (box.m_71051_(rPos)) {
                        level.m_7731_(rPos, rune, 2);
                    }
                }

                // 4. Side dining tables & chairs (West & East)
                for (int z = hallMinZ + 16; z <= hallMaxZ - 12; z++) {
                    // West Side Hall
                    BlockPos wTable = new BlockPos(cx - 6, cy + 1, z);
                    // Tables run from hallMinZ + 16 to hallMaxZ - 12 at cx ± 6. Chairs stand at cx
                    // ± 7 on even z only.
                    BlockPos wChair = new BlockPos(cx - 7, cy + 1, z);
                    if (box.m_71051_(wTable)) {
                        level.m_7731_(wTable, ModBlocks.ASHWOOD_PLANKS.get().m_49966_(), 2);
                        // For negative z, z % 3 is 0, -1 or -2, so the z % 3 == 1 branch is taken
                        // only for positive z. For negative z, two rows in three get the last
                        // item.
                        if (z % 3 == 0) {
                            level.m_7731_(wTable.m_7494_(), Blocks.f_152482_.m_49966_().m_61124_(
                                    net.minecraft.world.level.block.CandleBlock.f_152791_, true), 2);
                        } else if (z % 3 == 1) {
                            level.m_7731_(wTable.m_7494_(), Blocks.f_50145_.m_49966_(), 2);
                        } else {
                            level.m_7731_(wTable.m_7494_(), Blocks.f_50276_.m_49966_(), 2);
                        }
                    }
                    if (box.m_71051_(wChair) && z % 2 == 0) {
                        level.m_7731_(wChair, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(
                                net.minecraft.world.level.block.StairBlock.f_56841_,
                                net.minecraft.core.Direction.EAST), 2);
                    }

                    // East Side Hall
                    BlockPos eTable = new BlockPos(cx + 6, cy + 1, z);
                    BlockPos eChair = new BlockPos(cx + 7, cy + 1, z);
                    if (box.m_71051_(eTable)) {
                        level.m_7731_(eTable, ModBlocks.ASHWOOD_PLANKS.get().m_49966_(), 2);
                        if (z % 3 == 0) {
                            level.m_7731_(eTable.m_7494_(), Blocks.f_152482_.m_49966_().m_61124_(
                                    net.minecraft.world.level.block.CandleBlock.f_152791_, true), 2);
                        } else if (z % 3 == 1) {
                            level.m_7731_(eTable.m_7494_(), Blocks.f_50145_.m_49966_(), 2);
                        } else {
                            level.m_7731_(eTable.m_7494_(), Blocks.f_50276_.m_49966_(), 2);
                        }
                    }
                    if (box.m_71051_(eChair) && z % 2 == 0) {
                        level.m_7731_(eChair, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(
                                net.minecraft.world.level.block.StairBlock.f_56841_, Direction.WEST), 2);
                    }
                }

                // Chandeliers hung from ceiling beams
                int[] chandelierZs = { hallMaxZ - 10, hallMaxZ - 22, hallMaxZ - 34 };
                // The three chandeliers hang 10, 22 and 34 rows in from the front wall; the last
                // lies inside the hall only if the hall is at least 35 rows deep. The chain runs
                // from hallHeight - 1 down to hallHeight - 3. On rows where z is a multiple of 6,
                // its top link replaces a ceiling beam.
                for (int chZ : chandelierZs) {
                    for (int dy = 0; dy <= 2; dy++) {
                        BlockPos chainPos = new BlockPos(cx, hallHeight - 1 - dy, chZ);
                        if (box.m_71051_(chainPos))
                            level.m_7731_(chainPos, Blocks.f_50184_.m_49966_(), 2);
                    }
                    BlockPos chCenter = new BlockPos(cx, hallHeight - 4, chZ);
                    // The lower chain and the lantern are written only when both chCenter and
                    // belowCh pass the box test.
                    if (box.m_71051_(chCenter)) {
                        level.m_7731_(chCenter, Blocks.f_50141_.m_49966_(), 2);
                        // Hanging lantern below the chandelier
                        BlockPos belowCh = chCenter.m_7495_();
                        if (box.m_71051_(belowCh)) {
                            level.m_7731_(belowCh, Blocks.f_50184_.m_49966_(), 2);
                            level.m_7731_(belowCh.m_7495_(), Blocks.f_50682_.m_49966_().m_61124_(
                                    net.minecraft.world.level.block.LanternBlock.f_153459_, true), 2);
                        }
                    }
                }

                // 5. Throne dais (three tiers) and royal throne
                int throneZ = hallMinZ + 10;
                // throneZ = hallMinZ + 10 puts the dais at the back of the hall, the end farthest
                // from the door. The throne at cy + 4 rests on tier three (cy + 3) and faces the
                // entrance side.
                BlockPos throneBase = new BlockPos(cx, cy + 4, throneZ);
                // Tier 1: 13x8 Outer Platform Base
                for (int dx = -6; dx <= 6; dx++) {
                    // Each tier is one block higher and narrower than the one below, giving three
                    // single-block rises at cy + 1, cy + 2 and cy + 3.
                    for (int dz = -3; dz <= 4; dz++) {
                        BlockPos t1 = new BlockPos(cx + dx, cy + 1, throneZ + dz);
                        if (box.m_71051_(t1)) level.m_7731_(t1, ModBlocks.THRONE_PLATFORM.get().m_49966_(), 2);
                    }
                }
                // Tier 2: 9x6 Middle Plateau base
                for (int dx = -4; dx <= 4; dx++) {
                    for (int dz = -2; dz <= 3; dz++) {
                        BlockPos t2 = new BlockPos(cx + dx, cy + 2, throneZ + dz);
                        if (box.m_71051_(t2)) level.m_7731_(t2, ModBlocks.THRONE_PLATFORM.get().m_49966_(), 2);
                    }
                }
                // Tier 3: 5x4 High stepping stage reaching directly to the throne
                for (int dx = -2; dx <= 2; dx++) {
                    for (int dz = -1; dz <= 2; dz++) {
                        BlockPos t3 = new BlockPos(cx + dx, cy + 3, throneZ + dz);
                        if (box.m_71051_(t3)) level.m_7731_(t3, ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_(), 2);
                    }
                }

                if (box.m_71051_(throneBase))
                    level.m_7731_(throneBase, throne.m_61124_(ThroneBlock.FACING, Direction.SOUTH), 2);

                // Relic altar wall behind the throne
                for (int dx = -5; dx <= 5; dx++) {
                    for (int dy = 1; dy <= 6; dy++) {
                        // The altar wall is written after tier one, whose back row is also throneZ
                        // - 3. It replaces that row from cx - 5 to cx + 5; tier one keeps its
                        // corners at cx ± 6.
                        BlockPos altarWallP = new BlockPos(cx + dx, cy + dy, throneZ - 3);
                        if (box.m_71051_(altarWallP)) {
                            // Dragonbone pillars at |dx| of 3 and 5 divide the chiseled face into
                            // panels.
                            boolean isPillar = Math.abs(dx) == 5 || Math.abs(dx) == 3;
                            level.m_7731_(altarWallP, isPillar ? ModBlocks.DRAGONBONE_PILLAR.get().m_49966_() : ModBlocks.CHISELED_DRAGONBONE.get().m_49966_(), 2);
                        }
                    }
                }
                
                // The totem and the trophy row sit at throneZ - 2, directly in front of the altar
                // wall, above tier two's back row at cy + 2.
                BlockPos totemPos = new BlockPos(cx, cy + 5, throneZ - 2);
                BlockPos totemBaseP = new BlockPos(cx, cy + 4, throneZ - 2);
                if (box.m_71051_(totemBaseP)) level.m_7731_(totemBaseP, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                if (box.m_71051_(totemPos)) level.m_7731_(totemPos, ModBlocks.DRAGONWARD_TOTEM.get().m_49966_(), 2);

                // Decorative trophy displays
                BlockPos eggPed = new BlockPos(cx - 2, cy + 4, throneZ - 2);
                BlockPos skullPed = new BlockPos(cx + 2, cy + 4, throneZ - 2);
                if (box.m_71051_(eggPed)) {
                    level.m_7731_(eggPed, ModBlocks.DRAGON_EGG_PEDESTAL.get().m_49966_(), 2);
                    level.m_7731_(eggPed.m_7494_(), Blocks.f_50260_.m_49966_(), 2); // Dragon Egg
                }
                if (box.m_71051_(skullPed))
                    level.m_7731_(skullPed, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);

                BlockPos clawPed = new BlockPos(cx - 3, cy + 4, throneZ - 2);
                BlockPos hornPed = new BlockPos(cx + 3, cy + 4, throneZ - 2);
                if (box.m_71051_(clawPed))
                    level.m_7731_(clawPed, ModBlocks.DRAGON_CLAW_DISPLAY.get().m_49966_(), 2);
                if (box.m_71051_(hornPed))
                    level.m_7731_(hornPed, ModBlocks.DRAGON_HORN_RACK.get().m_49966_(), 2);

                // Braziers flanking the throne at three heights
                BlockPos tbTopL = new BlockPos(cx - 2, cy + 4, throneZ - 1);
                // The top pair stands on tier three at throneZ - 1, and the middle pair on tier
                // two at cx ± 4. The foot pair's pillars replace tier-one blocks at throneZ + 4.
                BlockPos tbTopR = new BlockPos(cx + 2, cy + 4, throneZ - 1);
                BlockPos tbMidL = new BlockPos(cx - 4, cy + 3, throneZ);
                BlockPos tbMidR = new BlockPos(cx + 4, cy + 3, throneZ);
                BlockPos tbFootL = new BlockPos(cx - 5, cy + 1, throneZ + 4);
                BlockPos tbFootR = new BlockPos(cx + 5, cy + 1, throneZ + 4);

                if (box.m_71051_(tbTopL)) level.m_7731_(tbTopL, brazier, 2);
                if (box.m_71051_(tbTopR)) level.m_7731_(tbTopR, brazier, 2);
                if (box.m_71051_(tbMidL)) level.m_7731_(tbMidL, brazier, 2);
                if (box.m_71051_(tbMidR)) level.m_7731_(tbMidR, brazier, 2);
                if (box.m_71051_(tbFootL)) {
                    level.m_7731_(tbFootL, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    level.m_7731_(tbFootL.m_7494_(), brazier, 2);
                }
                if (box.m_71051_(tbFootR)) {
                    level.m_7731_(tbFootR, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    level.m_7731_(tbFootR.m_7494_(), brazier, 2);
                }

                // Banners flanking the throne
                BlockPos tBan1 = new BlockPos(cx - 5, cy + 5, throneZ - 2);
                BlockPos tBan2 = new BlockPos(cx + 5, cy + 5, throneZ - 2);
                if (box.m_71051_(tBan1)) level.m_7731_(tBan1, banner.m_61124_(DirectionalDecorBlock.FACING, Direction.SOUTH), 2);
                if (box.m_71051_(tBan2)) level.m_7731_(tBan2, banner.m_61124_(DirectionalDecorBlock.FACING, Direction.SOUTH), 2);

                // Canopy above the throne
                for (int dx = -2; dx <= 2; dx++) {
                    // The canopy at cy + 8 spans cx ± 2 over the throne. The block at cy + 7 below
                    // its center holds the light, leaving cy + 5 and cy + 6 open above the throne.
                    BlockPos canopyP = new BlockPos(cx + dx, cy + 8, throneZ);
                    if (box.m_71051_(canopyP)) {
                        level.m_7731_(canopyP, dx == 0 ? Blocks.f_50141_.m_49966_() : goldAccent, 2);
                    }
                }
                BlockPos canopyLight = new BlockPos(cx, cy + 7, throneZ);
                if (box.m_71051_(canopyLight)) {
                    level.m_7731_(canopyLight, Blocks.f_50184_.m_49966_(), 2);
                }

                // Guards standing before the throne
                BlockPos gThroneL = new BlockPos(cx - 3, cy + 1, throneZ + 5);
                // Guards stand at throneZ + 5, one row in front of tier one's edge at throneZ + 4.
                BlockPos gThroneR = new BlockPos(cx + 3, cy + 1, throneZ + 5);
                if (box.m_71051_(gThroneL))
                    spawnResident(level, guardType, gThroneL, cityId);
                if (box.m_71051_(gThroneR))
                    spawnResident(level, guardType, gThroneR, cityId);

                // 6. East annex
                int citMinX = cx + 14;
                // The annex spans x from cx + 14 to cx + 36, three columns into the hall's east
                // edge at cx + 16. It is built after the hall, so within citMinZ to citMaxZ its
                // shell replaces those hall columns. Its west wall at cx + 14 then becomes the
                // hall's east face.
                int citMaxX = cx + 36;
                int citMinZ = minZ + 6;
                int citMaxZ = maxZ - 14;
                // citMidX is always cx + 25, since citMinX + citMaxX is even. citMidZ uses int
                // division, which truncates toward zero: 11 / 2 is 5 but -11 / 2 is -5, so an odd
                // sum gives the lower middle row when positive and the upper one when negative.
                int citMidX = (citMinX + citMaxX) / 2;
                int citMidZ = (citMinZ + citMaxZ) / 2;

                // Annex shell: walls, battlements and four floor levels
            for (int x = citMinX; x <= citMaxX; x++) {
                for (int z = citMinZ; z <= citMaxZ; z++) {
                    boolean isCitWall = (x == citMinX || x == citMaxX || z == citMinZ || z == citMaxZ);

                    // The annex has four storeys, with floor slabs at cy, cy + 7, cy + 14 and cy +
                    // 21 and a roof at cy + 28, giving six air layers per storey.
                    for (int y = cy; y <= cy + 28; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p)) {
                            // Only the wall ring gets the battlement and air alternation; the
                            // interior at cy + 28 is a solid tile roof, the base height passed to
                            // all three spires.
                            if (y == cy + 28) {
                                if (isCitWall) {
                                    if ((x + z) % 2 == 0)
                                        level.m_7731_(p, battlement, 2);
                                    else
                                        level.m_7731_(p, air, 2);
                                } else {
                                    level.m_7731_(p, royalTile, 2);
                                }
                            } else if (y == cy + 27 && isCitWall) {
                                level.m_7731_(p, Blocks.f_50609_.m_49966_(), 2);
                            } else if (isCitWall) {
                                // There is one window course per storey (cy + 4, + 10, + 17, +
                                // 24), and windows appear only where x + z is a multiple of 5.
                                if (y == cy + 4 || y == cy + 10 || y == cy + 17 || y == cy + 24) {
                                    if ((x + z) % 5 == 0) {
                                        level.m_7731_(p, windowFrame, 2); // Windows on floor levels
                                    } else {
                                        level.m_7731_(p, (x + z + y) % 4 == 0 ? Blocks.f_50076_.m_49966_() : royalBrick, 2);
                                    }
                                } else {
                                    level.m_7731_(p, (x + z + y) % 4 == 0 ? Blocks.f_50076_.m_49966_() : royalBrick, 2);
                                }
                            } else {
                                // Royal tile floors and ceilings
                                if (y == cy || y == cy + 7 || y == cy + 14 || y == cy + 21) {
                                    level.m_7731_(p, royalTile, 2);
                                } else {
                                    level.m_7731_(p, air, 2);
                                }
                            }
                        }
                    }
                }
            }

                // 6.1 Soldiers' quarters & training facilities (ground floor)
                for (int i = 0; i < 4; i++) {
                    // The bed rows are citMinZ + 4, + 9, + 14 and + 19. The last one stays inside
                    // the annex only when citMaxZ - citMinZ is at least 20.
                    int bz = citMinZ + 4 + i * 5;

                    // Bed with storage chest
                    BlockPos bedHead = new BlockPos(citMinX + 2, cy + 1, bz);
                    BlockPos bedFoot = new BlockPos(citMinX + 3, cy + 1, bz);
                    // The bed is placed from its foot at citMinX + 3 facing WEST. The chest stands
                    // at citMinX + 1, against the west wall.
                    placeBed(level, box, bedFoot, Direction.WEST, bedBlock);
                    
                    BlockPos bChest = new BlockPos(citMinX + 1, cy + 1, bz);
                    if (box.m_71051_(bChest)) {
                        level.m_7731_(bChest, Blocks.f_50087_.m_49966_(), 2);
                        populateBarracksChest(level, bChest, random);
                    }
                }

                // Arsenal Workshop (Anvils & Grindstones)
                BlockPos bAnvil = new BlockPos(citMaxX - 3, cy + 1, citMinZ + 4);
                BlockPos bGrind = new BlockPos(citMaxX - 3, cy + 1, citMinZ + 6);
                if (box.m_71051_(bAnvil)) level.m_7731_(bAnvil, Blocks.f_50322_.m_49966_(), 2);
                if (box.m_71051_(bGrind)) level.m_7731_(bGrind, Blocks.f_50623_.m_49966_(), 2);

                // Training dummies
                BlockPos dummy1 = new BlockPos(citMaxX - 3, cy + 1, citMinZ + 8);
                BlockPos dummy2 = new BlockPos(citMaxX - 3, cy + 1, citMinZ + 10);
                if (box.m_71051_(dummy1)) spawnTrainingDummy(level, dummy1);
                if (box.m_71051_(dummy2)) spawnTrainingDummy(level, dummy2);

                // Archery target and horn rack
                BlockPos bTarget = new BlockPos(citMaxX - 2, cy + 2, citMinZ + 9);
                BlockPos bRack = new BlockPos(citMaxX - 2, cy + 1, citMinZ + 7);
                if (box.m_71051_(bTarget)) level.m_7731_(bTarget, Blocks.f_50716_.m_49966_(), 2);
                if (box.m_71051_(bRack)) level.m_7731_(bRack, ModBlocks.DRAGON_HORN_RACK.get().m_49966_(), 2);

                // Officers' table with stair chairs on both sides
                for (int dz = -2; dz <= 2; dz++) {
                    // The table is five long along z, centered on citMaxZ - 6 at citMidX, with a
                    // stair chair east and west of each plank.
                    BlockPos tPos = new BlockPos(citMidX, cy + 1, citMaxZ - 6 + dz);
                    if (box.m_71051_(tPos)) {
                        level.m_7731_(tPos, ModBlocks.ASHWOOD_PLANKS.get().m_49966_(), 2);
                        level.m_7731_(tPos.m_7918_(-1, 0, 0), ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(net.minecraft.world.level.block.StairBlock.f_56841_, Direction.EAST), 2);
                        level.m_7731_(tPos.m_7918_(1, 0, 0), ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(net.minecraft.world.level.block.StairBlock.f_56841_, Direction.WEST), 2);
                    }
                }
                BlockPos bBarrel1 = new BlockPos(citMaxX - 2, cy + 1, citMaxZ - 4);
                BlockPos bBarrel2 = new BlockPos(citMaxX - 2, cy + 1, citMaxZ - 5);
                if (box.m_71051_(bBarrel1)) level.m_7731_(bBarrel1, Blocks.f_50618_.m_49966_(), 2);
                if (box.m_71051_(bBarrel2)) level.m_7731_(bBarrel2, Blocks.f_50618_.m_49966_(), 2);

                // Training Hall Chandelier and braziers
                BlockPos barChCenter = new BlockPos(citMidX, cy + 5, citMidZ);
                // The chandelier center is at cy + 5, two layers below the cy + 7 slab.
                if (box.m_71051_(barChCenter)) {
                    level.m_7731_(barChCenter.m_7494_(), Blocks.f_50184_.m_49966_(), 2);
                    level.m_7731_(barChCenter, Blocks.f_50141_.m_49966_(), 2);
                }
                BlockPos[] barBraziers = {
                    new BlockPos(citMinX + 2, cy + 1, citMinZ + 2),
                    new BlockPos(citMaxX - 2, cy + 1, citMinZ + 2),
                    new BlockPos(citMinX + 2, cy + 1, citMaxZ - 2),
                    new BlockPos(citMaxX - 2, cy + 1, citMaxZ - 2),
                    new BlockPos(citMidX - 4, cy + 1, citMidZ),
                    new BlockPos(citMidX + 4, cy + 1, citMidZ)
                };
                // There are four corner posts two in from the walls, plus a pair at citMidX ± 4 on
                // the center row. The guards at citMidX ± 2 stand between that pair.
                for (BlockPos bp : barBraziers) {
                    if (box.m_71051_(bp)) {
                        level.m_7731_(bp, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(bp.m_7494_(), brazier, 2);
                    }
                }

                // Hearth
                BlockPos bHearth = new BlockPos(citMinX + 1, cy + 1, citMidZ);
                if (box.m_71051_(bHearth)) level.m_7731_(bHearth, Blocks.f_50683_.m_49966_(), 2);

                // Sentries of the Barracks Quarters
                BlockPos bGuard1 = new BlockPos(citMidX - 2, cy + 1, citMidZ);
                BlockPos bGuard2 = new BlockPos(citMidX + 2, cy + 1, citMidZ);
                if (box.m_71051_(bGuard1)) spawnResident(level, guardType, bGuard1, cityId);
                if (box.m_71051_(bGuard2)) spawnResident(level, guardType, bGuard2, cityId);

                // 6.2 War room (tables with coloured carpets)
                for (int dx = -2; dx <= 2; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        BlockPos mapP = new BlockPos(citMidX + dx, cy + 8, citMidZ + dz);
                        if (box.m_71051_(mapP)) {
                            // The 5 x 3 table block sits at cy + 8 on the cy + 7 slab. Carpet
                            // color follows the sign of dx, with one color for the west columns,
                            // one for the east and one for the middle.
                            level.m_7731_(mapP, Blocks.f_50734_.m_49966_(), 2);
                            // Coloured carpets laid over the tables
                            BlockState mapCarpet = dx < 0 ? Blocks.f_50350_.m_49966_() 
                                                          : dx > 0 ? Blocks.f_50339_.m_49966_() 
                                                                   : Blocks.f_50346_.m_49966_();
                            level.m_7731_(mapP.m_7494_(), mapCarpet, 2);
                        }
                    }
                }
                // Cartography table & lectern
                BlockPos cartoPos = new BlockPos(citMidX - 4, cy + 8, citMidZ);
                if (box.m_71051_(cartoPos)) level.m_7731_(cartoPos, Blocks.f_50621_.m_49966_(), 2);
                BlockPos warLectern = new BlockPos(citMidX + 4, cy + 8, citMidZ);
                if (box.m_71051_(warLectern)) level.m_7731_(warLectern, Blocks.f_50624_.m_49966_(), 2);

                // Chairs around the war tables
                BlockPos wc1 = new BlockPos(citMidX - 3, cy + 8, citMidZ - 2);
                // The rows at citMidZ - 2 and citMidZ + 2 use opposite facings, one on each side
                // of the table block.
                BlockPos wc2 = new BlockPos(citMidX, cy + 8, citMidZ - 2);
                BlockPos wc3 = new BlockPos(citMidX + 3, cy + 8, citMidZ - 2);
                BlockPos wc4 = new BlockPos(citMidX - 3, cy + 8, citMidZ + 2);
                BlockPos wc5 = new BlockPos(citMidX, cy + 8, citMidZ + 2);
                BlockPos wc6 = new BlockPos(citMidX + 3, cy + 8, citMidZ + 2);
                
                if (box.m_71051_(wc1)) level.m_7731_(wc1, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(net.minecraft.world.level.block.StairBlock.f_56841_, Direction.SOUTH), 2);
                if (box.m_71051_(wc2)) level.m_7731_(wc2, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(net.minecraft.world.level.block.StairBlock.f_56841_, Direction.SOUTH), 2);
                if (box.m_71051_(wc3)) level.m_7731_(wc3, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(net.minecraft.world.level.block.StairBlock.f_56841_, Direction.SOUTH), 2);
                if (box.m_71051_(wc4)) level.m_7731_(wc4, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(net.minecraft.world.level.block.StairBlock.f_56841_, Direction.NORTH), 2);
                if (box.m_71051_(wc5)) level.m_7731_(wc5, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(net.minecraft.world.level.block.StairBlock.f_56841_, Direction.NORTH), 2);
                if (box.m_71051_(wc6)) level.m_7731_(wc6, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(net.minecraft.world.level.block.StairBlock.f_56841_, Direction.NORTH), 2);

                // War room chandelier
                BlockPos warChCenter = new BlockPos(citMidX, cy + 12, citMidZ);
                if (box.m_71051_(warChCenter)) {
                    level.m_7731_(warChCenter.m_7494_(), Blocks.f_50184_.m_49966_(), 2);
                    level.m_7731_(warChCenter, Blocks.f_50141_.m_49966_(), 2);
                }
                
                // War room braziers
                BlockPos[] warBrazPositions = {
                    new BlockPos(citMinX + 2, cy + 8, citMinZ + 2),
                    new BlockPos(citMaxX - 2, cy + 8, citMinZ + 2),
                    new BlockPos(citMinX + 2, cy + 8, citMaxZ - 2),
                    new BlockPos(citMaxX - 2, cy + 8, citMaxZ - 2),
                    new BlockPos(citMidX - 4, cy + 8, citMidZ - 2),
                    new BlockPos(citMidX + 4, cy + 8, citMidZ - 2),
                    new BlockPos(citMidX - 4, cy + 8, citMidZ + 2),
                    new BlockPos(citMidX + 4, cy + 8, citMidZ + 2)
                };
                // The pairs at citMidX ± 4 and citMidZ ± 2 flank the cartography table and the
                // lectern on the center row.
                for (BlockPos wp : warBrazPositions) {
                    if (box.m_71051_(wp)) {
                        level.m_7731_(wp, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(wp.m_7494_(), brazier, 2);
                    }
                }

                // Banners on the war room walls
                BlockPos warBanN = new BlockPos(citMidX, cy + 10, citMinZ + 1);
                // These banners hang one row inside the north and south walls, facing inward.
                BlockPos warBanS = new BlockPos(citMidX, cy + 10, citMaxZ - 1);
                if (box.m_71051_(warBanN))
                    level.m_7731_(warBanN, banner.m_61124_(DirectionalDecorBlock.FACING, Direction.SOUTH), 2);
                if (box.m_71051_(warBanS))
                    level.m_7731_(warBanS, banner.m_61124_(DirectionalDecorBlock.FACING, Direction.NORTH), 2);

                // 6.3 Arcane floor (Enchanting Table, Brewing Stands, Cauldrons, Rune floor)
                int enchZ = citMinZ + 8;
                // enchZ = citMinZ + 8 and alcZ = citMaxZ - 8 put the two work areas at opposite
                // ends of the floor.
                BlockPos enchP = new BlockPos(citMidX, cy + 15, enchZ);
                // The whole ring and rune floor depend on this one test. A box that accepts ring
                // positions but not the table's position gets none of them.
                if (box.m_71051_(enchP)) {
                    level.m_7731_(enchP, Blocks.f_50201_.m_49966_(), 2);
                    // Bookshelf ring around it with rune floor inside
                    for (int dx = -2; dx <= 2; dx++) {
                        for (int dz = -2; dz <= 2; dz++) {
                            // The outer ring (|dx| or |dz| of 2) is two shelves high at cy + 15
                            // and cy + 16. The eight inner cells get rune at cy + 14, the floor
                            // slab. The center is skipped, so the tile under the table stays.
                            if (Math.abs(dx) == 2 || Math.abs(dz) == 2) {
                                BlockPos bs1 = new BlockPos(citMidX + dx, cy + 15, enchZ + dz);
                                BlockPos bs2 = bs1.m_7494_();
                                if (box.m_71051_(bs1)) level.m_7731_(bs1, Blocks.f_50078_.m_49966_(), 2);
                                if (box.m_71051_(bs2)) level.m_7731_(bs2, Blocks.f_50078_.m_49966_(), 2);
                            } else {
                                if (dx == 0 && dz == 0) continue;
                                BlockPos runeFloor = new BlockPos(citMidX + dx, cy + 14, enchZ + dz);
                                if (box.m_71051_(runeFloor)) level.m_7731_(runeFloor, rune, 2);
                            }
                        }
                    }
                }
                // The stands and cauldrons take citMidX - 5 to citMidX - 2 on row alcZ, and the
                // chest sits two rows south at alcZ + 2.
                int alcZ = citMaxZ - 8;
                BlockPos brew1 = new BlockPos(citMidX - 3, cy + 15, alcZ);
                BlockPos brew2 = new BlockPos(citMidX - 2, cy + 15, alcZ);
                BlockPos wCauld = new BlockPos(citMidX - 4, cy + 15, alcZ);
                BlockPos lCauld = new BlockPos(citMidX - 5, cy + 15, alcZ);
                
                BlockPos alcChest = new BlockPos(citMidX - 3, cy + 15, alcZ + 2);
                if (box.m_71051_(brew1)) level.m_7731_(brew1, Blocks.f_50255_.m_49966_(), 2);
                if (box.m_71051_(brew2)) level.m_7731_(brew2, Blocks.f_50255_.m_49966_(), 2);
                if (box.m_71051_(wCauld)) level.m_7731_(wCauld, Blocks.f_152476_.m_49966_().m_61124_(net.minecraft.world.level.block.LayeredCauldronBlock.f_153514_, 3), 2);
                if (box.m_71051_(lCauld)) level.m_7731_(lCauld, Blocks.f_152477_.m_49966_(), 2);
                if (box.m_71051_(alcChest)) {
                    level.m_7731_(alcChest, Blocks.f_50087_.m_49966_(), 2);
                    populateAlchemyChest(level, alcChest, random, civilizationId);
                }

                // Study desk
                BlockPos studyDesk = new BlockPos(citMaxX - 3, cy + 15, citMidZ);
                BlockPos studyChair = new BlockPos(citMaxX - 4, cy + 15, citMidZ);
                if (box.m_71051_(studyDesk)) level.m_7731_(studyDesk, Blocks.f_50624_.m_49966_(), 2);
                if (box.m_71051_(studyChair)) level.m_7731_(studyChair, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(net.minecraft.world.level.block.StairBlock.f_56841_, Direction.EAST), 2);

                // Arcane floor chandelier
                BlockPos arcChCenter = new BlockPos(citMidX, cy + 19, citMidZ);
                if (box.m_71051_(arcChCenter)) {
                    level.m_7731_(arcChCenter.m_7494_(), Blocks.f_50184_.m_49966_(), 2);
                    level.m_7731_(arcChCenter, Blocks.f_50141_.m_49966_(), 2);
                }
                
                // Braziers on pillars around the arcane floor
                BlockPos[] arcBraziers = {
                    new BlockPos(citMinX + 2, cy + 15, citMinZ + 2),
                    new BlockPos(citMaxX - 2, cy + 15, citMinZ + 2),
                    new BlockPos(citMinX + 2, cy + 15, citMaxZ - 2),
                    new BlockPos(citMaxX - 2, cy + 15, citMaxZ - 2),
                    new BlockPos(citMidX - 4, cy + 15, enchZ),
                    new BlockPos(citMidX + 4, cy + 15, enchZ),
                    new BlockPos(citMidX - 6, cy + 15, alcZ),
                    new BlockPos(citMidX + 2, cy + 15, alcZ)
                };
                for (BlockPos bp : arcBraziers) {
                    if (box.m_71051_(bp)) {
                        level.m_7731_(bp, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(bp.m_7494_(), brazier, 2);
                    }
                }

                // 6.4 Top floor suite & bartizans
                // Suite bed
                BlockPos suiteBedHead = new BlockPos(citMidX - 2, cy + 22, citMinZ + 6);
                BlockPos suiteBedFoot = new BlockPos(citMidX - 2, cy + 22, citMinZ + 7);
                // The bed is placed from its foot at citMinZ + 7 facing NORTH. The fence posts,
                // three high, stand one column to each side of both suiteBedHead and suiteBedFoot.
                placeBed(level, box, suiteBedFoot, Direction.NORTH, bedBlock);

                // Fence posts framing the bed
                BlockPos cp1 = suiteBedHead.m_7918_(-1, 0, 0);
                BlockPos cp2 = suiteBedHead.m_7918_(1, 0, 0);
                BlockPos cp3 = suiteBedFoot.m_7918_(-1, 0, 0);
                BlockPos cp4 = suiteBedFoot.m_7918_(1, 0, 0);
                for (int dy = 0; dy <= 2; dy++) {
                    if (box.m_71051_(cp1.m_6630_(dy))) level.m_7731_(cp1.m_6630_(dy), ModBlocks.ASHWOOD_FENCE.get().m_49966_(), 2);
                    if (box.m_71051_(cp2.m_6630_(dy))) level.m_7731_(cp2.m_6630_(dy), ModBlocks.ASHWOOD_FENCE.get().m_49966_(), 2);
                    if (box.m_71051_(cp3.m_6630_(dy))) level.m_7731_(cp3.m_6630_(dy), ModBlocks.ASHWOOD_FENCE.get().m_49966_(), 2);
                    if (box.m_71051_(cp4.m_6630_(dy))) level.m_7731_(cp4.m_6630_(dy), ModBlocks.ASHWOOD_FENCE.get().m_49966_(), 2);
                }

                // Suite hearth
                BlockPos suiteFireP = new BlockPos(citMaxX - 2, cy + 22, citMidZ);
                if (box.m_71051_(suiteFireP)) {
                    level.m_7731_(suiteFireP, Blocks.f_50683_.m_49966_(), 2);
                    level.m_7731_(suiteFireP.m_7918_(0, 0, 1), Blocks.f_50175_.m_49966_(), 2);
                    level.m_7731_(suiteFireP.m_7918_(0, 0, -1), Blocks.f_50175_.m_49966_(), 2);
                    level.m_7731_(suiteFireP.m_6630_(2), Blocks.f_50175_.m_49966_(), 2);
                }

                // Desk & strongbox
                BlockPos suiteDesk = new BlockPos(citMidX + 3, cy + 22, citMaxZ - 6);
                if (box.m_71051_(suiteDesk)) level.m_7731_(suiteDesk, Blocks.f_50624_.m_49966_(), 2);
                
                BlockPos suiteSafe = new BlockPos(citMidX - 3, cy + 22, citMaxZ - 6);
                if (box.m_71051_(suiteSafe)) {
                    level.m_7731_(suiteSafe, Blocks.f_50087_.m_49966_(), 2);
                    BlockEntity sbe = level.m_7702_(suiteSafe);
                    // The slots are filled only when the block entity at suiteSafe is a
                    // ChestBlockEntity; otherwise the safe stays empty. The block is written first
                    // so that this lookup at the same position can find it.
                    if (sbe instanceof ChestBlockEntity sc) {
                        sc.m_6836_(0, new ItemStack(Items.f_42415_, 3));
                        sc.m_6836_(1, new ItemStack(com.drarelio.draconicreign.registry.ModItems.DRAKECOIN.get(), 10)); // Drakecoins
                        sc.m_6836_(2, new ItemStack(Items.f_42517_, 2));
                    }
                }

                // Suite Chandelier
                BlockPos suiteCh = new BlockPos(citMidX, cy + 26, citMidZ);
                if (box.m_71051_(suiteCh)) {
                    level.m_7731_(suiteCh.m_7494_(), Blocks.f_50184_.m_49966_(), 2);
                    level.m_7731_(suiteCh, Blocks.f_50141_.m_49966_(), 2);
                }

                // Suite braziers
                BlockPos[] suiteBraziers = {
                    new BlockPos(citMinX + 2, cy + 22, citMinZ + 2),
                    new BlockPos(citMaxX - 2, cy + 22, citMinZ + 2),
                    new BlockPos(citMinX + 2, cy + 22, citMaxZ - 2),
                    new BlockPos(citMaxX - 2, cy + 22, citMaxZ - 2),
                    new BlockPos(citMidX - 4, cy + 22, citMinZ + 6),
                    new BlockPos(citMidX + 4, cy + 22, citMaxZ - 6)
                };
                for (BlockPos sbp : suiteBraziers) {
                    if (box.m_71051_(sbp)) {
                        level.m_7731_(sbp, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(sbp.m_7494_(), brazier, 2);
                    }
                }

                // Corner turrets (bartizans)
                // SE bartizan (Extends to cy+24)
                buildBartizanTurret(level, box, citMaxX, citMaxZ, 3, cy, cy + 24, royalBrick, battlement);
                // East bartizan (Extends to cy+26)
                buildBartizanTurret(level, box, citMaxX + 1, (citMinZ + citMaxZ) / 2, 3, cy, cy + 26, royalBrick, battlement);
                // NE bartizan (Extends to cy+25)
                buildBartizanTurret(level, box, citMaxX, citMinZ, 3, cy, cy + 25, royalBrick, battlement);
                // SW bartizan (Extends to cy+22)
                buildBartizanTurret(level, box, citMinX, citMaxZ, 2, cy, cy + 22, royalBrick, battlement);
                // NW bartizan (Extends to cy+24)
                buildBartizanTurret(level, box, citMinX, citMinZ, 2, cy, cy + 24, royalBrick, battlement);

                // Braziers on the bartizans
                BlockPos bartBraz1 = new BlockPos(citMaxX, cy + 23, citMaxZ);
                // bartBraz1 (cy + 23) and bartBraz2 (cy + 25) each sit one below the top height
                // passed to their bartizan. bartBraz2's z, (citMinZ + citMaxZ) / 2, equals
                // citMidZ.
                BlockPos bartBraz2 = new BlockPos(citMaxX + 1, cy + 25, (citMinZ + citMaxZ) / 2);
                if (box.m_71051_(bartBraz1)) level.m_7731_(bartBraz1, brazier, 2);
                if (box.m_71051_(bartBraz2)) level.m_7731_(bartBraz2, brazier, 2);

                // 7. Spires on the east annex roof
            // Main spire
            int apexX = cx + 25;
            // apexX equals citMidX and apexZ equals citMidZ, so the main spire stands over the
            // annex center, in line with every floor's chandelier.
            int apexZ = (citMinZ + citMaxZ) / 2;
            buildSpireWithGoldenRoof(level, box, apexX, apexZ, cy + 28, cy + 36, 4, cy + 38, 5, royalBrick, pillar, goldRoof, goldAccent, finial, true);
            
            // Beacon inside the main spire
            BlockPos apexLight = new BlockPos(apexX, cy + 35, apexZ);
            // The beacon at cy + 35 is one below the cy + 36 passed to the spire.
            if (box.m_71051_(apexLight)) {
                level.m_7731_(apexLight, brazier, 2);
            }

            // Secondary short spire 1
            buildSpireWithGoldenRoof(level, box, citMinX + 4, citMinZ + 10, cy + 28, cy + 33, 3, cy + 35, 4, royalBrick, pillar, goldRoof, goldAccent, finial, false);
            // The secondary spires sit 4 in from the west or east wall and 10 rows in from the
            // north or south wall. Each light is one below the second height passed to its spire.
            BlockPos spire2Light = new BlockPos(citMinX + 4, cy + 32, citMinZ + 10);
            if (box.m_71051_(spire2Light)) {
                level.m_7731_(spire2Light, brazier, 2);
            }

            // Secondary short spire 2
            buildSpireWithGoldenRoof(level, box, citMaxX - 4, citMaxZ - 10, cy + 28, cy + 31, 3, cy + 33, 4, royalBrick, pillar, goldRoof, goldAccent, finial, false);
            BlockPos spire3Light = new BlockPos(citMaxX - 4, cy + 30, citMaxZ - 10);
            if (box.m_71051_(spire3Light)) {
                level.m_7731_(spire3Light, brazier, 2);
            }

            // West wing (Royal Kitchens, Provisions, Residences)
            int westMinX = cx - 36;
            // The wing's east wall at cx - 16 is the same column as the hall's west wall. The wing
            // is built later, so it replaces that wall within westMinZ to westMaxZ with its own
            // wall and window pattern, up to cy + 18.
            int westMaxX = cx - 16;
            int westMinZ = minZ + 6;
            int westMaxZ = maxZ - 14;
            // westMidX is always cx - 26. westMidZ truncates toward zero and always equals
            // citMidZ, because both take minZ + 6 and maxZ - 14.
            int westMidX = (westMinX + westMaxX) / 2;
            int westMidZ = (westMinZ + westMaxZ) / 2;

            // West wing shell: kitchens below, royal residences above
            for (int x = westMinX; x <= westMaxX; x++) {
                for (int z = westMinZ; z <= westMaxZ; z++) {
                    boolean isWestWall = (x == westMinX || x == westMaxX || z == westMinZ || z == westMaxZ);

                    // The wing has two storeys, with ashwood floors at cy and cy + 8 and a tile
                    // roof at cy + 18. Windows appear only at cy + 4 and cy + 12, where x + z is a
                    // multiple of 4.
                    for (int y = cy; y <= cy + 18; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p)) {
                            if (y == cy + 18) {
                                if (isWestWall) {
                                    if ((x + z) % 2 == 0)
                                        level.m_7731_(p, battlement, 2);
                                    else
                                        level.m_7731_(p, air, 2);
                                } else {
                                    level.m_7731_(p, royalTile, 2);
                                }
                            } else if (isWestWall) {
                                if (y == cy + 4 || y == cy + 12) {
                                    if ((x + z) % 4 == 0) {
                                        level.m_7731_(p, windowFrame, 2);
                                    } else {
                                        level.m_7731_(p, (x + z + y) % 3 == 0 ? Blocks.f_50076_.m_49966_() : royalBrick, 2);
                                    }
                                } else {
                                    level.m_7731_(p, (x + z + y) % 3 == 0 ? Blocks.f_50076_.m_49966_() : royalBrick, 2);
                                }
                            } else {
                                if (y == cy) {
                                    level.m_7731_(p, ModBlocks.ASHWOOD_PLANKS.get().m_49966_(), 2); // Grand Ashwood floor
                                } else if (y == cy + 8) {
                                    level.m_7731_(p, ModBlocks.ASHWOOD_PLANKS.get().m_49966_(), 2); // Middle deck
                                } else {
                                    level.m_7731_(p, air, 2);
                                }
                            }
                        }
                    }
                }
            }

            // 7.1 Kitchens (ground floor)
                BlockPos kSmoker1 = new BlockPos(westMinX + 2, cy + 1, westMinZ + 4);
                // Cooking stations line the west side at westMinX + 2, every two rows from
                // westMinZ + 4 to westMinZ + 10.
                BlockPos kSmoker2 = new BlockPos(westMinX + 2, cy + 1, westMinZ + 6);
                BlockPos kFurnace = new BlockPos(westMinX + 2, cy + 1, westMinZ + 8);
                if (box.m_71051_(kSmoker1)) level.m_7731_(kSmoker1, Blocks.f_50619_.m_49966_(), 2); // Smoker
                if (box.m_71051_(kSmoker2)) level.m_7731_(kSmoker2, Blocks.f_50619_.m_49966_(), 2); // Smoker
                if (box.m_71051_(kFurnace)) level.m_7731_(kFurnace, Blocks.f_50620_.m_49966_(), 2); // Blast furnace

                BlockPos roastFire = new BlockPos(westMinX + 2, cy + 1, westMinZ + 10);
                if (box.m_71051_(roastFire)) {
                    level.m_7731_(roastFire, Blocks.f_50683_.m_49966_(), 2); // Campfire roasting core
                    level.m_7731_(roastFire.m_7494_(), Blocks.f_50183_.m_49966_(), 2);
                }
                // Preparation counter row
                for (int dz = -2; dz <= 2; dz++) {
                    // The counter is five long along z at westMidX, with a cauldron one column
                    // east of each end (westMidZ ± 2).
                    BlockPos prepP = new BlockPos(westMidX, cy + 1, westMidZ + dz);
                    if (box.m_71051_(prepP)) {
                        level.m_7731_(prepP, Blocks.f_50175_.m_49966_(), 2);
                    }
                }
                BlockPos kCauld1 = new BlockPos(westMidX + 1, cy + 1, westMidZ - 2);
                BlockPos kCauld2 = new BlockPos(westMidX + 1, cy + 1, westMidZ + 2);
                if (box.m_71051_(kCauld1)) level.m_7731_(kCauld1, Blocks.f_152476_.m_49966_().m_61124_(net.minecraft.world.level.block.LayeredCauldronBlock.f_153514_, 3), 2);
                if (box.m_71051_(kCauld2)) level.m_7731_(kCauld2, Blocks.f_152476_.m_49966_().m_61124_(net.minecraft.world.level.block.LayeredCauldronBlock.f_153514_, 3), 2);
                
                // Stacked barrel pantry row
                for (int i = 0; i < 6; i++) {
                    // Six barrel stacks, two high, stand at westMinZ + 4, + 6, and so on up to +
                    // 14, along westMaxX - 2.
                    BlockPos barP = new BlockPos(westMaxX - 2, cy + 1, westMinZ + 4 + i * 2);
                    if (box.m_71051_(barP)) {
                        level.m_7731_(barP, Blocks.f_50618_.m_49966_(), 2);
                        level.m_7731_(barP.m_7494_(), Blocks.f_50618_.m_49966_(), 2);
                    }
                }
                BlockPos pantryChest = new BlockPos(westMaxX - 2, cy + 1, westMaxZ - 4);
                if (box.m_71051_(pantryChest)) {
                    level.m_7731_(pantryChest, Blocks.f_50087_.m_49966_(), 2);
                    populatePantryChest(level, pantryChest, random);
                }

                // Chandeliers above the kitchen
                BlockPos kCh1 = new BlockPos(westMidX, cy + 6, westMidZ - 2);
                BlockPos kCh2 = new BlockPos(westMidX, cy + 6, westMidZ + 2);
                if (box.m_71051_(kCh1)) {
                    level.m_7731_(kCh1.m_7494_(), Blocks.f_50184_.m_49966_(), 2);
                    level.m_7731_(kCh1, Blocks.f_50141_.m_49966_(), 2);
                }
                if (box.m_71051_(kCh2)) {
                    level.m_7731_(kCh2.m_7494_(), Blocks.f_50184_.m_49966_(), 2);
                    level.m_7731_(kCh2, Blocks.f_50141_.m_49966_(), 2);
                }

                // Kitchen braziers
                BlockPos[] kitchenBraziers = {
                    new BlockPos(westMinX + 2, cy + 1, westMinZ + 2),
                    new BlockPos(westMaxX - 2, cy + 1, westMinZ + 2),
                    new BlockPos(westMinX + 2, cy + 1, westMaxZ - 2),
                    new BlockPos(westMaxX - 2, cy + 1, westMaxZ - 2),
                    new BlockPos(westMidX - 4, cy + 1, westMidZ),
                    new BlockPos(westMaxX - 2, cy + 1, westMidZ)
                };
                // The post at (westMaxX - 2, westMidZ) shares the barrel column. When westMidZ is
                // one of the barrel rows, this later write replaces that stack's lower barrel.
                for (BlockPos kp : kitchenBraziers) {
                    if (box.m_71051_(kp)) {
                        level.m_7731_(kp, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(kp.m_7494_(), brazier, 2);
                    }
                }

                // 7.2 Royal residences (upper floor)
                // Royal bed
                BlockPos royalBedHead = new BlockPos(westMidX - 1, cy + 9, westMaxZ - 8);
                BlockPos royalBedFoot = new BlockPos(westMidX - 1, cy + 9, westMaxZ - 7);
                // The two beds stand side by side at westMidX - 1 and westMidX, feet at westMaxZ -
                // 7 facing NORTH, and together form a 2 x 2 bed.
                placeBed(level, box, royalBedFoot, Direction.NORTH, bedBlock);
                
                // Second bed beside it
                BlockPos bedSide = royalBedHead.m_7918_(1, 0, 0);
                BlockPos bedSideFoot = royalBedFoot.m_7918_(1, 0, 0);
                placeBed(level, box, bedSideFoot, Direction.NORTH, bedBlock); // Widens the bed to 2x2

                BlockPos hb1 = royalBedHead.m_7918_(0, 1, -1);
                BlockPos hb2 = bedSide.m_7918_(0, 1, -1);
                if (box.m_71051_(hb1)) level.m_7731_(hb1, ModBlocks.DRAGONBONE_PILLAR.get().m_49966_(), 2);
                if (box.m_71051_(hb2)) level.m_7731_(hb2, ModBlocks.DRAGONBONE_PILLAR.get().m_49966_(), 2);

                // King's Fireplace and Study Area
                BlockPos royalFireP = new BlockPos(westMinX + 1, cy + 9, westMidZ);
                if (box.m_71051_(royalFireP)) {
                    level.m_7731_(royalFireP, Blocks.f_50683_.m_49966_(), 2);
                    level.m_7731_(royalFireP.m_7918_(0, 0, 1), Blocks.f_50175_.m_49966_(), 2);
                    level.m_7731_(royalFireP.m_7918_(0, 0, -1), Blocks.f_50175_.m_49966_(), 2);
                    level.m_7731_(royalFireP.m_6630_(2), Blocks.f_50175_.m_49966_(), 2);
                    level.m_7731_(royalFireP.m_6630_(3), ModBlocks.DRAGON_HORN_RACK.get().m_49966_(), 2); // Trophy horn
                }

                // The safe is on the same row as the bed heads (westMaxZ - 8), near the west wall.
                BlockPos royalSafe = new BlockPos(westMinX + 2, cy + 9, westMaxZ - 8);
                if (box.m_71051_(royalSafe)) {
                    level.m_7731_(royalSafe, Blocks.f_50087_.m_49966_(), 2);
                    BlockEntity rbe = level.m_7702_(royalSafe);
                    if (rbe instanceof ChestBlockEntity rc) {
                        rc.m_6836_(0, new ItemStack(Items.f_42418_, 2));
                        rc.m_6836_(1, new ItemStack(Items.f_42415_, 6));
                        rc.m_6836_(2, new ItemStack(com.drarelio.draconicreign.registry.ModItems.DRAKECOIN.get(), 16));
                        
                        // The heart item follows the palette's civilization split, with the fire
                        // heart as the default.
                        ItemStack heartItem = switch (civilizationId) {
                            case "frostborn" -> new ItemStack(com.github.alexthe666.iceandfire.item.IafItemRegistry.ICE_DRAGON_HEART.get(), 1);
                            case "stormkin" -> new ItemStack(com.github.alexthe666.iceandfire.item.IafItemRegistry.LIGHTNING_DRAGON_HEART.get(), 1);
                            default -> new ItemStack(com.github.alexthe666.iceandfire.item.IafItemRegistry.FIRE_DRAGON_HEART.get(), 1);
                        };
                        rc.m_6836_(3, heartItem);
                    }
                }
                
                BlockPos royalDesk = new BlockPos(westMidX + 3, cy + 9, westMinZ + 8);
                // The chair is one row south of the desk. The solar braziers at westMidX + 1 and
                // westMidX + 5 on the desk row stand two columns to either side of it.
                BlockPos royalChair = new BlockPos(westMidX + 3, cy + 9, westMinZ + 9);
                if (box.m_71051_(royalDesk)) level.m_7731_(royalDesk, Blocks.f_50624_.m_49966_(), 2);
                if (box.m_71051_(royalChair)) level.m_7731_(royalChair, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(net.minecraft.world.level.block.StairBlock.f_56841_, Direction.NORTH), 2);

                // Bookshelf wall
                for (int dz = -2; dz <= 2; dz++) {
                    // The bookshelves stand two high along z at westMaxX - 2, the same column as
                    // the kitchen barrels one storey below.
                    BlockPos rbs = new BlockPos(westMaxX - 2, cy + 9, westMidZ + dz);
                    if (box.m_71051_(rbs)) {
                        level.m_7731_(rbs, Blocks.f_50078_.m_49966_(), 2);
                        level.m_7731_(rbs.m_7494_(), Blocks.f_50078_.m_49966_(), 2);
                    }
                }

                // Upper floor chandelier and braziers
                BlockPos solarCh = new BlockPos(westMidX, cy + 15, westMidZ);
                if (box.m_71051_(solarCh)) {
                    level.m_7731_(solarCh.m_7494_(), Blocks.f_50184_.m_49966_(), 2);
                    level.m_7731_(solarCh, Blocks.f_50141_.m_49966_(), 2);
                }
                BlockPos[] solarBraziers = {
                    new BlockPos(westMinX + 2, cy + 9, westMinZ + 3),
                    new BlockPos(westMaxX - 2, cy + 9, westMinZ + 3),
                    new BlockPos(westMinX + 2, cy + 9, westMaxZ - 3),
                    new BlockPos(westMaxX - 2, cy + 9, westMaxZ - 3),
                    new BlockPos(westMidX + 1, cy + 9, westMinZ + 8),
                    new BlockPos(westMidX + 5, cy + 9, westMinZ + 8)
                };
                for (BlockPos sbp : solarBraziers) {
                    if (box.m_71051_(sbp)) {
                        level.m_7731_(sbp, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(sbp.m_7494_(), brazier, 2);
                    }
                }

                // Rooftop pavilion tower on the west wing
                buildTowerPavilion(level, box, westMidX, westMaxZ - 8, cy + 18, cy + 22, royalBrick, pillar, goldRoof, finial);
                // The light at cy + 23 is one above the cy + 22 passed to buildTowerPavilion,
                // matching the front pavilions.
                BlockPos rTowerLight = new BlockPos(westMidX, cy + 23, westMaxZ - 8);
                if (box.m_71051_(rTowerLight)) {
                    level.m_7731_(rTowerLight, brazier, 2);
                }

                // 8. Vault / Armory Wing
                int vaultMinZ = minZ + 4;
            // The vault spans z from minZ + 4 to minZ + 18, leaving row minZ + 19 between it and
            // the hall's back wall at minZ + 20. Its x range of cx ± 12 stays clear of the annex
            // (from cx + 14) and of the west wing (up to cx - 16).
            int vaultMaxZ = minZ + 18;
            for (int x = cx - 12; x <= cx + 12; x++) {
                for (int z = vaultMinZ; z <= vaultMaxZ; z++) {
                    // The vault walls run the full height from cy to cy + 7 with no battlement
                    // course, and the two wall blocks alternate on the parity of x + z.
                    boolean isVaultWall = (x == cx - 12 || x == cx + 12 || z == vaultMinZ || z == vaultMaxZ);

                    for (int y = cy; y <= cy + 7; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p)) {
                            if (isVaultWall) {
                                level.m_7731_(p, (x + z) % 2 == 0 ? ModBlocks.EMBERBRICK.get().m_49966_() : royalBrick, 2);
                            } else {
                                if (y == cy) {
                                    level.m_7731_(p, ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_(), 2); // Floor
                                } else if (y == cy + 7) {
                                    level.m_7731_(p, royalTile, 2); // Ceiling
                                } else {
                                    level.m_7731_(p, air, 2);
                                }
                            }
                        }
                    }
                }
            }

                // Vault doorway with gate in the south wall
                for (int dx = -1; dx <= 1; dx++) {
                    for (int y = cy + 1; y <= cy + 3; y++) {
                        // The doorway in the south wall faces the hall. It is three wide, with
                        // gate blocks at cy + 1 and cy + 2 under a brick lintel at cy + 3.
                        BlockPos vp = new BlockPos(cx + dx, y, vaultMaxZ);
                        if (box.m_71051_(vp)) {
                            level.m_7731_(vp, y == cy + 3 ? royalBrick : ModBlocks.DRAGONSTONE_GATE.get().m_49966_(), 2);
                        }
                    }
                }
                // Smithing stations
                BlockPos forge1 = new BlockPos(cx - 8, cy + 1, vaultMinZ + 4);
                // The smithing row runs along z at cx - 8 from vaultMinZ + 4 to + 10, and the
                // cauldrons stand behind it at cx - 10.
                BlockPos forge2 = new BlockPos(cx - 8, cy + 1, vaultMinZ + 6);
                if (box.m_71051_(forge1)) level.m_7731_(forge1, Blocks.f_50620_.m_49966_(), 2); // Blast furnace
                if (box.m_71051_(forge2)) level.m_7731_(forge2, Blocks.f_50625_.m_49966_(), 2); // Smithing Table

                BlockPos anvilP1 = new BlockPos(cx - 8, cy + 1, vaultMinZ + 8);
                BlockPos anvilP2 = new BlockPos(cx - 8, cy + 1, vaultMinZ + 10);
                if (box.m_71051_(anvilP1)) level.m_7731_(anvilP1, Blocks.f_50322_.m_49966_(), 2);
                if (box.m_71051_(anvilP2)) level.m_7731_(anvilP2, Blocks.f_50623_.m_49966_(), 2);

                // Lava and water cauldrons
                BlockPos lavaBasin = new BlockPos(cx - 10, cy + 1, vaultMinZ + 6);
                BlockPos waterBasin = new BlockPos(cx - 10, cy + 1, vaultMinZ + 8);
                if (box.m_71051_(lavaBasin)) level.m_7731_(lavaBasin, Blocks.f_152477_.m_49966_(), 2); // Lava Cauldron
                if (box.m_71051_(waterBasin)) level.m_7731_(waterBasin, Blocks.f_152476_.m_49966_().m_61124_(net.minecraft.world.level.block.LayeredCauldronBlock.f_153514_, 3), 2);

                // Treasure chests
                BlockPos vChest1 = new BlockPos(cx + 8, cy + 1, vaultMinZ + 4);
                BlockPos vChest2 = new BlockPos(cx + 8, cy + 1, vaultMinZ + 6);
                BlockPos vChest3 = new BlockPos(cx + 8, cy + 1, vaultMinZ + 8);
                BlockPos vChest4 = new BlockPos(cx + 8, cy + 1, vaultMinZ + 10);

                // Each chest is filled right after it is written, with civilizationId passed
                // through.
                if (box.m_71051_(vChest1)) {
                    level.m_7731_(vChest1, Blocks.f_50087_.m_49966_(), 2);
                    populateChest(level, vChest1, random, civilizationId);
                }
                if (box.m_71051_(vChest2)) {
                    level.m_7731_(vChest2, Blocks.f_50087_.m_49966_(), 2);
                    populateChest(level, vChest2, random, civilizationId);
                }
                if (box.m_71051_(vChest3)) {
                    level.m_7731_(vChest3, Blocks.f_50087_.m_49966_(), 2);
                    populateChest(level, vChest3, random, civilizationId);
                }
                if (box.m_71051_(vChest4)) {
                    level.m_7731_(vChest4, Blocks.f_50087_.m_49966_(), 2);
                    populateChest(level, vChest4, random, civilizationId);
                }

                // Gold and diamond blocks
                BlockPos goldP1 = new BlockPos(cx + 6, cy + 1, vaultMinZ + 4);
                BlockPos goldP2 = new BlockPos(cx + 6, cy + 1, vaultMinZ + 6);
                BlockPos diaP1 = new BlockPos(cx + 6, cy + 1, vaultMinZ + 8);

                if (box.m_71051_(goldP1)) level.m_7731_(goldP1, Blocks.f_152600_.m_49966_(), 2); // Raw Gold Block
                if (box.m_71051_(goldP2)) level.m_7731_(goldP2, Blocks.f_50074_.m_49966_(), 2); // Gold Block
                if (box.m_71051_(diaP1)) level.m_7731_(diaP1, Blocks.f_50090_.m_49966_(), 2); // Diamond Block

                // Dragon relic displays
                BlockPos vSkull = new BlockPos(cx, cy + 1, vaultMinZ + 3);
                BlockPos vClaw1 = new BlockPos(cx - 3, cy + 2, vaultMinZ + 2);
                BlockPos vClaw2 = new BlockPos(cx + 3, cy + 2, vaultMinZ + 2);

                if (box.m_71051_(vSkull)) level.m_7731_(vSkull, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);
                if (box.m_71051_(vClaw1)) level.m_7731_(vClaw1, ModBlocks.DRAGON_CLAW_DISPLAY.get().m_49966_(), 2);
                if (box.m_71051_(vClaw2)) level.m_7731_(vClaw2, ModBlocks.DRAGON_CLAW_DISPLAY.get().m_49966_(), 2);

                // Vault chandelier
                BlockPos vCh = new BlockPos(cx, cy + 6, (vaultMinZ + vaultMaxZ) / 2);
                if (box.m_71051_(vCh)) {
                    level.m_7731_(vCh.m_7494_(), Blocks.f_50184_.m_49966_(), 2);
                    level.m_7731_(vCh, Blocks.f_50141_.m_49966_(), 2);
                }

                // Braziers on pillars along the walls
                BlockPos[] vaultBraziers = {
                    new BlockPos(cx - 7, cy + 1, vaultMinZ + 3),
                    new BlockPos(cx - 7, cy + 1, vaultMinZ + 7),
                    new BlockPos(cx - 7, cy + 1, vaultMinZ + 11),
                    new BlockPos(cx - 11, cy + 1, vaultMinZ + 7),
                    new BlockPos(cx + 7, cy + 1, vaultMinZ + 3),
                    new BlockPos(cx + 7, cy + 1, vaultMinZ + 7),
                    new BlockPos(cx + 7, cy + 1, vaultMinZ + 11),
                    new BlockPos(cx + 11, cy + 1, vaultMinZ + 7),
                    new BlockPos(cx - 3, cy + 1, vaultMaxZ - 1),
                    new BlockPos(cx + 3, cy + 1, vaultMaxZ - 1)
                };
                // The posts at cx ± 11 stand against the inside of the side walls at cx ± 12. The
                // last pair flanks the doorway just inside vaultMaxZ.
                for (BlockPos vp : vaultBraziers) {
                    if (box.m_71051_(vp)) {
                        level.m_7731_(vp, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(vp.m_7494_(), brazier, 2);
                    }
                }

                // 9. Castle Dungeons
                buildCastleDungeons(level, box, cx, cy, minZ, stone, brick, brazier, cityId);
        }

    }

}
