package com.drarelio.draconicreign.world.structure.piece;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.drarelio.draconicreign.entity.dragonfolk.DragonRiderEntity;
import com.drarelio.draconicreign.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class DragonCityPieces {
    public static class CityPiece extends StructurePiece {
        private void buildGateRamp(WorldGenLevel level, BoundingBox box, int minX, int maxX,
                                   int minZ, int maxZ, int minY, int cy, BlockPos pieceCenter,
                                   BlockState stone, BlockState brick, BlockState defensive,
                                   BlockState pillar, BlockState brazier) {
            int cx = pieceCenter.m_123341_();
            BlockState air = Blocks.f_50016_.m_49966_();
            BlockState royalTiles = ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_();
            BlockState cobble = ModBlocks.DRAGONBRICK_COBBLE.get().m_49966_();
            BlockState battlement = ModBlocks.DRAGONSTONE_BATTLEMENT.get().m_49966_();

            for (int z = minZ; z <= maxZ; z++) {
                // Ground height is sampled once per row at cx. All nine columns use it, including
                // the curb test.
                int naturalY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, cx, z);
                int roadY;
                // 처음 4칸은 cy 높이, 그 뒤로는 두 칸마다 한 칸씩 지면 쪽으로 내려감
                if (z <= minZ + 3) {
                    roadY = cy;
                } else {
                    // Past the four flat rows the road drops one block per two rows, but never
                    // below the ground at the centre column. With cy = 70 and naturalY = 62, dz =
                    // 6 gives roadY = 67, and dz of 16 or more gives 62.
                    int dz = z - (minZ + 3);
                    int maxDescent = dz / 2;
                    int targetY = Math.min(cy, naturalY);
                    roadY = Math.max(targetY, cy - maxDescent);
                    roadY = Math.min(roadY, cy);
                }

                // The road is nine wide, cx - 4 to cx + 4. Air is cleared up to cy + 8 even where
                // the road has dropped, so the descending part keeps an open cut above it.
                for (int x = cx - 4; x <= cx + 4; x++) {
                    for (int y = roadY + 1; y <= cy + 8; y++) {
                        BlockPos airP = new BlockPos(x, y, z);
                        if (box.m_71051_(airP)) {
                            level.m_7731_(airP, air, 2);
                        }
                    }

                    int rockCount = 0;
                    // Filling stops on the third rock block in a row below naturalY - 1. The first
                    // two rock blocks have already been overwritten, and any other block resets
                    // the count. Rock at or above naturalY - 1 never counts, so the top layers are
                    // always rebuilt. Positions outside box are skipped and leave the count alone.
                    for (int y = roadY - 1; y >= minY; y--) {
                        BlockPos fPos = new BlockPos(x, y, z);
                        if (box.m_71051_(fPos)) {
                            BlockState existing = level.m_8055_(fPos);
                            
                            if (isSolidRock(level, fPos, existing) && y < naturalY - 1) {
                                rockCount++;
                                if (rockCount >= 3) break; 
                            } else {
                                rockCount = 0;
                            }

                            // Pillars follow world z, one every fourth block, rather than an
                            // offset from minZ. z % 4 is also 0 for negative multiples of 4.
                            boolean isEdgePillar = Math.abs(x - cx) == 4 && z % 4 == 0;
                            if (isEdgePillar) {
                                level.m_7731_(fPos, pillar, 2);
                            } else if (Math.abs(x - cx) == 4) {
                                level.m_7731_(fPos, brick, 2);
                            } else {
                                level.m_7731_(fPos, stone, 2);
                            }
                        }
                    }

                    BlockPos roadPos = new BlockPos(x, roadY, z);
                    if (box.m_71051_(roadPos)) {
                        // This gives three royal tiles in the middle, cobble out to three, and
                        // brick on the outermost columns.
                        if (Math.abs(x - cx) <= 1) {
                            level.m_7731_(roadPos, royalTiles, 2);
                        } else if (Math.abs(x - cx) <= 3) {
                            level.m_7731_(roadPos, cobble, 2);
                        } else {
                            level.m_7731_(roadPos, brick, 2);
                        }
                    }

                    // Battlements go only where the road is more than one block above the sampled
                    // ground. A brazier sits on top of the battlement every eighth world z.
                    if (Math.abs(x - cx) == 4 && roadY > naturalY + 1) {
                        BlockPos curbPos = new BlockPos(x, roadY + 1, z);
                        if (box.m_71051_(curbPos)) {
                            level.m_7731_(curbPos, battlement, 2);
                        }
                        if (z % 8 == 0) {
                            BlockPos brazierPos = new BlockPos(x, roadY + 2, z);
                            if (box.m_71051_(brazierPos)) {
                                level.m_7731_(brazierPos, brazier, 2);
                            }
                        }
                    }
                }
            }
        }

        private void buildWallRoost(WorldGenLevel level, BoundingBox box, int minX, int maxX, int minZ, int maxZ,
                                    int minY, int cy, int maxY, BlockPos pieceCenter,
                                    BlockState stone, BlockState brick, BlockState defensive,
                                    BlockState brazier, BlockState banner,
                                    EntityType<? extends DragonRiderEntity> riderType,
                                    String cityId, boolean isWest) {
            int wallLevel = cy + 9;
            int roostTop = cy + 13;

            int xStart = Math.max(minX, box.m_162395_());
            int xEnd = Math.min(maxX, box.m_162399_());
            int zStart = Math.max(minZ, box.m_162398_());
            int zEnd = Math.min(maxZ, box.m_162401_());

            for (int x = xStart; x <= xEnd; x++) {
                for (int z = zStart; z <= zEnd; z++) {
                    // edge tests the full minX..maxX by minZ..maxZ rectangle, not the box-clipped
                    // range. A column on a clipped border is therefore still treated as interior.
                    boolean edge = x == minX || x == maxX || z == minZ || z == maxZ;

                    int rockCount = 0;
                    // This uses the same three-rock cutoff as the ramp but with no surface margin.
                    // If rock starts right under cy, only cy - 1 and cy - 2 are written.
                    for (int y = cy - 1; y >= minY; y--) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p)) {
                            BlockState existing = level.m_8055_(p);
                            if (isSolidRock(level, p, existing)) {
                                rockCount++;
                                if (rockCount >= 3) break; 
                            } else {
                                rockCount = 0;
                            }
                            level.m_7731_(p, edge ? defensive : stone, 2);
                        }
                    }

                    // Below wallLevel every column is solid wall. The wallLevel layer is the
                    // floor, with a 5x5 square of bone block centred on pieceCenter.
                    for (int y = cy; y <= roostTop; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p)) {
                            if (y < wallLevel) {
                                level.m_7731_(p, edge ? defensive : brick, 2);
                            } else if (y == wallLevel) {
                                if (Math.abs(x - pieceCenter.m_123341_()) <= 2 && Math.abs(z - pieceCenter.m_123343_()) <= 2) {
                                    level.m_7731_(p, IafBlockRegistry.DRAGON_BONE_BLOCK.get().m_49966_(), 2);
                                } else {
                                    level.m_7731_(p, ModBlocks.DRAGONBONE_TILES.get().m_49966_(), 2);
                                }
                            } else if (y == wallLevel + 1) {
                                // Battlements alternate around the perimeter by (x + z) parity.
                                // Everything else at this height is air.
                                if (edge && (x + z) % 2 == 0) {
                                    level.m_7731_(p, ModBlocks.DRAGONSTONE_BATTLEMENT.get().m_49966_(), 2);
                                } else {
                                    level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                                }
                            } else {
                                level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                            }
                        }
                    }

                    for (int y = roostTop + 1; y <= cy + 30; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p)) {
                            level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                        }
                    }
                }
            }

            // Corner posts, skull, nest and rider come after the clearing loops, which would
            // otherwise overwrite them with air. Corners are inset one block so they stand inside
            // the battlement ring.
            BlockPos c1 = new BlockPos(minX + 1, wallLevel + 1, minZ + 1);
            BlockPos c2 = new BlockPos(minX + 1, wallLevel + 1, maxZ - 1);
            BlockPos c3 = new BlockPos(maxX - 1, wallLevel + 1, minZ + 1);
            BlockPos c4 = new BlockPos(maxX - 1, wallLevel + 1, maxZ - 1);
            if (box.m_71051_(c1)) {
                level.m_7731_(c1, ModBlocks.DRAGONBONE_PILLAR.get().m_49966_(), 2);
                level.m_7731_(c1.m_7494_(), brazier, 2);
            }
            if (box.m_71051_(c2)) {
                level.m_7731_(c2, ModBlocks.DRAGONBONE_PILLAR.get().m_49966_(), 2);
                level.m_7731_(c2.m_7494_(), brazier, 2);
            }
            if (box.m_71051_(c3)) {
                level.m_7731_(c3, ModBlocks.DRAGONBONE_PILLAR.get().m_49966_(), 2);
                level.m_7731_(c3.m_7494_(), brazier, 2);
            }
            if (box.m_71051_(c4)) {
                level.m_7731_(c4, ModBlocks.DRAGONBONE_PILLAR.get().m_49966_(), 2);
                level.m_7731_(c4.m_7494_(), brazier, 2);
            }

            // isWest picks the side that holds the lookout skull and the nest. Both are at
            // wallLevel + 1, on the floor.
            int lookoutX = isWest ? minX + 1 : maxX - 1;
            BlockPos skullPos = new BlockPos(lookoutX, wallLevel + 1, pieceCenter.m_123343_());
            if (box.m_71051_(skullPos)) {
                level.m_7731_(skullPos, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);
            }

            int nestX = isWest ? minX + 3 : maxX - 3;
            int nestZ = minZ + 3;
            for (int ndx = -1; ndx <= 1; ndx++) {
                for (int ndz = -1; ndz <= 1; ndz++) {
                    BlockPos np = new BlockPos(nestX + ndx, wallLevel + 1, nestZ + ndz);
                    if (box.m_71051_(np)) {
                        if (ndx == 0 && ndz == 0) {
                            level.m_7731_(np, ModBlocks.DRAGON_EGG_PEDESTAL.get().m_49966_(), 2);
                        } else {
                            level.m_7731_(np, Blocks.f_50335_.m_49966_(), 2);
                        }
                    }
                }
            }

            // The rider is spawned only in a pass whose box contains the centre. It stands on the
            // bone block square.
            BlockPos riderSpawn = new BlockPos(pieceCenter.m_123341_(), wallLevel + 1, pieceCenter.m_123343_());
            if (box.m_71051_(riderSpawn)) {
                spawnResident(level, riderType, riderSpawn, cityId);
            }
        }        private void buildMainRoad(WorldGenLevel level,
                                   BoundingBox box,
                                   int minX, int maxX, int minZ, int maxZ,
                                   int minY, int cy, int maxY,
                                   BlockPos pieceCenter,
                                   BlockState stone, BlockState brick,
                                   BlockState brazier, BlockState banner) {
            int cx = pieceCenter.m_123341_();

            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    for (int y = cy - 1; y >= minY; y--) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p)) {
                            BlockState existing = level.m_8055_(p);
                            // This fill stops at the first block that passes m_60804_, unlike the
                            // rock counting in the ramp and roost, so nothing below that block is
                            // touched.
                            if (existing.m_60804_(level, p)) break;
                            level.m_7731_(p, stone, 2);
                        }
                    }

                    BlockPos p = new BlockPos(x, cy, z);
                    if (box.m_71051_(p)) {
                        int distFromCenter = Math.abs(x - cx);
                        // The surface has five royal tiles across the middle, a brick and stone
                        // checker out to five, and cobble beyond. Matching only 0 keeps the parity
                        // test correct for negative x + z.
                        if (distFromCenter <= 2) {
                            level.m_7731_(p, ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_(), 2);
                        } else if (distFromCenter <= 5) {
                            level.m_7731_(p, (x + z) % 2 == 0 ? brick : stone, 2);
                        } else {
                            level.m_7731_(p, ModBlocks.DRAGONBRICK_COBBLE.get().m_49966_(), 2);
                        }
                    }

                    for (int y = cy + 1; y <= maxY; y++) {
                        BlockPos airPos = new BlockPos(x, y, z);
                        if (box.m_71051_(airPos)) {
                            level.m_7731_(airPos, Blocks.f_50016_.m_49966_(), 2);
                        }
                    }
                }
            }

            // Posts are placed every 14 rows, starting six in from minZ and ending at least six
            // short of maxZ. They sit at cx ± 6, just outside the checkerboard band.
            for (int z = minZ + 6; z <= maxZ - 6; z += 14) {
                // 도로 양쪽에 기둥과 화로 배치
                BlockPos postW = new BlockPos(cx - 6, cy + 1, z);
                if (box.m_71051_(postW)) {
                    level.m_7731_(postW, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    level.m_7731_(postW.m_7494_(), ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    level.m_7731_(postW.m_6630_(2), brazier, 2);
                }
                BlockPos postE = new BlockPos(cx + 6, cy + 1, z);
                if (box.m_71051_(postE)) {
                    level.m_7731_(postE, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    level.m_7731_(postE.m_7494_(), ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    level.m_7731_(postE.m_6630_(2), brazier, 2);
                }
                // 가끔씩 서쪽 기둥 안쪽에 해골 받침대 배치
                if (z % 28 == 0) {
                    BlockPos pedW = postW.m_7918_(1, 0, 0);
                    if (box.m_71051_(pedW)) {
                        level.m_7731_(pedW, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);
                    }
                }
            }
        }

    }
}
