package com.drarelio.draconicreign.world.structure.piece;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.drarelio.draconicreign.block.DirectionalDecorBlock;
import com.drarelio.draconicreign.block.GrandAshwoodGateBlock;
import com.drarelio.draconicreign.entity.dragonfolk.DragonRiderEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkGuardEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkScoutEntity;
import com.drarelio.draconicreign.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class DragonCityPieces {

    public static class CityPiece extends StructurePiece {

        /**
         * Fills the whole rectangle, interior included, as solid wall from centerY to surfaceY.
         * Loops are clamped to the box, but edges and pillars are tested against the full
         * xStart..zEnd bounds. This keeps the pattern the same whichever box the piece is built
         * in.
         */
        private void buildFortifiedWall(
            WorldGenLevel level, BoundingBox box, int xStart, int xEnd, int zStart, int zEnd, int larFundY, int centerY,
            int surfaceY, BlockState rock, BlockState stoneBrick, BlockState wallMat, BlockState roofMat,
            BlockState fire, BlockState flag) {
            int minX = Math.max(xStart, box.m_162395_()), maxX = Math.min(xEnd, box.m_162399_());
            int minZ = Math.max(zStart, box.m_162398_()), maxZ = Math.min(zEnd, box.m_162401_());

            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    boolean isEdge = (x == xStart || x == xEnd || z == zStart || z == zEnd);
                    // Math.floorMod is needed because x + z can be negative. With %, a sum of -4
                    // would give -4 and get no fire, but floorMod gives 4, so fires stay every 8
                    // steps along the diagonal on both sides of zero.
                    boolean isPillar = isEdge && (x % 4 == 0 || z % 4 == 0);
                    // The count restarts for each column, so rock found under one column never
                    // shortens another.
                    int consecutiveRock = 0;

                    // 1. Subterranean Anchors (Support underside)
                    for (int y = centerY - 1; y >= larFundY; y--) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (box.m_71051_(pos)) {
                            BlockState existing = level.m_8055_(pos);
                            if (isSolidRock(level, pos, existing)) {
                                consecutiveRock++;
                                if (consecutiveRock >= 3) {
                                    break;
                                }
                            } else {
                                consecutiveRock = 0;
                            }

                            if (isPillar) {
                                level.m_7731_(pos, roofMat, 2);
                            } else if (isEdge) {
                                level.m_7731_(pos, (x + z + y) % 3 == 0 ? stoneBrick : rock, 2);
                            } else {
                                level.m_7731_(pos, rock, 2);
                            }
                        }
                    }

                    // 2. Structure and Crenellations
                    for (int y = centerY; y <= surfaceY; y++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (box.m_71051_(pos)) {
                            if (y == surfaceY) {
                                // Alternating cells give the crenel pattern. Odd x + z cells are
                                // set to Blocks.f_50016_ instead of wallMat, so any block already
                                // there is replaced.
                                if ((x + z) % 2 == 0) {
                                    level.m_7731_(pos, wallMat, 2);
                                    // Fire on battlements
                                    if (Math.floorMod(x + z, 8) == 4) {
                                        BlockPos hareketliAlevPos = pos.m_7494_();
                                        if (box.m_71051_(hareketliAlevPos)) {
                                            level.m_7731_(hareketliAlevPos, fire, 2);
                                        }
                                    }
                                } else {
                                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                                }
                            } else if (y == surfaceY - 1) {
                                level.m_7731_(pos, ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_(), 2);
                            } else if (isPillar) {
                                level.m_7731_(pos, roofMat, 2);
                            } else {
                                level.m_7731_(pos, (x + z + y) % 3 == 0 ? stoneBrick : rock, 2);
                            }
                        }
                    }

                    // 3. Clear Upper Block Space
                    for (int y = surfaceY + 1; y <= centerY + 22; y++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (box.m_71051_(pos)) {
                            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                        }
                    }
                }
            }
        }

        /**
         * Builds a hollow tower 18 blocks above centerY. With centerY = 64 the floors are at 64,
         * 70, 76 and 81, and the battlement crown is at 82. Unlike buildFortifiedWall, the loops
         * run over the full footprint and each position is checked against the box.
         */
        private void buildCornerTower(
            WorldGenLevel level, BoundingBox box, int xStart, int xEnd, int zStart, int zEnd, int larFundY, int centerY,
            int surfaceY, BlockState rock, BlockState stoneBrick, BlockState wallMat, BlockState fire,
            BlockState flag, EntityType<? extends DragonfolkScoutEntity> watchmanType, String dragonId) {
            int towerHeight = 18;
            int surfaceTowerY = centerY + towerHeight;

            for (int x = xStart; x <= xEnd; x++) {
                for (int z = zStart; z <= zEnd; z++) {
                    boolean isEdge = (x == xStart || x == xEnd || z == zStart || z == zEnd);
                    boolean isCorner = (x == xStart || x == xEnd) && (z == zStart || z == zEnd);
                    int consecutiveRock = 0;

                    // 1. Subterranean Anchor
                    for (int y = centerY - 1; y >= larFundY; y--) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (box.m_71051_(pos)) {
                            BlockState existing = level.m_8055_(pos);
                            if (isSolidRock(level, pos, existing)) {
                                consecutiveRock++;
                                if (consecutiveRock >= 3) {
                                    break;
                                }
                            } else {
                                consecutiveRock = 0;
                            }

                            if (isCorner) {
                                level.m_7731_(pos, ModBlocks.DRAGONWATCH_TOWER_BLOCK.get().m_49966_(), 2);
                            } else if (isEdge) {
                                level.m_7731_(pos, wallMat, 2);
                            } else {
                                level.m_7731_(pos, rock, 2);
                            }
                        }
                    }

                    // 2. Structure
                    for (int y = centerY; y <= surfaceTowerY; y++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (box.m_71051_(pos)) {
                            if (isEdge) {
                                if (y == surfaceTowerY) {
                                    // Odd x + z cells on the top ring are left untouched, not
                                    // cleared, so whatever was there stays.
                                    if ((x + z) % 2 == 0) {
                                        level.m_7731_(pos, wallMat, 2);
                                    }
                                } else if (y == surfaceTowerY - 1) {
                                    level.m_7731_(pos, ModBlocks.DRAGONSTONE_BATTLEMENT.get().m_49966_(), 2);
                                } else if (!isCorner && (y == centerY + 6 || y == centerY + 11 || y == centerY + 15)) {
                                    level.m_7731_(pos, Blocks.f_50058_.m_49966_(), 2);
                                } else {
                                    if (isCorner) {
                                        level.m_7731_(pos, ModBlocks.DRAGONWATCH_TOWER_BLOCK.get().m_49966_(), 2);
                                    } else {
                                        level.m_7731_(pos, wallMat, 2);
                                    }
                                }
                            } else {
                                // Interior floors are at +0, +6, +12 and at surfaceTowerY - 1.
                                // Every other interior layer, including surfaceTowerY itself, is
                                // cleared.
                                if (y == centerY || y == centerY + 6 || y == centerY + 12 || y == surfaceTowerY - 1) {
                                    level.m_7731_(pos, ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_(), 2);
                                } else {
                                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                                }
                            }
                        }
                    }
                }
            }

            // Central Ornaments
            int midX = (xStart + xEnd) / 2;
            int midZ = (zStart + zEnd) / 2;
            // Ornaments are placed after the loops, so the cleared top layer does not erase them.
            BlockPos topCenter = new BlockPos(midX, surfaceTowerY, midZ);
            if (box.m_71051_(topCenter)) {
                level.m_7731_(topCenter, fire, 2);
            }

            BlockPos pBaş1 = new BlockPos(xStart + 1, surfaceTowerY, zStart + 1);
            BlockPos pBaş2 = new BlockPos(xEnd - 1, surfaceTowerY, zEnd - 1);
            if (box.m_71051_(pBaş1)) level.m_7731_(pBaş1, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);
            if (box.m_71051_(pBaş2)) level.m_7731_(pBaş2, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);

            // Flags/Banners on walls
            BlockPos bN = new BlockPos(midX, centerY + 6, zStart - 1);
            BlockPos bS = new BlockPos(midX, centerY + 6, zEnd + 1);
            BlockPos bW = new BlockPos(xStart - 1, centerY + 6, midZ);
            BlockPos bE = new BlockPos(xEnd + 1, centerY + 6, midZ);

            if (box.m_71051_(bN)) level.m_7731_(bN, flag.m_61138_(DirectionalDecorBlock.FACING) ? flag.m_61124_(DirectionalDecorBlock.FACING, Direction.NORTH) : flag, 2);
            if (box.m_71051_(bS)) level.m_7731_(bS, flag.m_61138_(DirectionalDecorBlock.FACING) ? flag.m_61124_(DirectionalDecorBlock.FACING, Direction.SOUTH) : flag, 2);
            if (box.m_71051_(bW)) level.m_7731_(bW, flag.m_61138_(DirectionalDecorBlock.FACING) ? flag.m_61124_(DirectionalDecorBlock.FACING, Direction.WEST) : flag, 2);
            if (box.m_71051_(bE)) level.m_7731_(bE, flag.m_61138_(DirectionalDecorBlock.FACING) ? flag.m_61124_(DirectionalDecorBlock.FACING, Direction.EAST) : flag, 2);

            // Internal lighting
            int[] torchHeights = { centerY + 1, centerY + 7, centerY + 13 };
            for (int y : torchHeights) {
                BlockPos pTorch = new BlockPos(midX, y, midZ);
                if (box.m_71051_(pTorch)) {
                    level.m_7731_(pTorch, fire, 2);
                }
            }

            // Watchman Spawning
            BlockPos spawnPos = topCenter.m_7494_();
            if (box.m_71051_(spawnPos)) spawnResident(level, watchmanType, spawnPos, dragonId);
        }

        /**
         * Builds the gatehouse with a raised roost. The zStart edge is left out of dis, so the
         * anchors give it no stone-brick or pillar treatment, though the wall-line test further
         * down still includes it.
         */
        private void buildGatehouseAndRoost1(
            WorldGenLevel level, BoundingBox box, int xStart, int xEnd, int zStart, int zEnd, int larFundY, int centerY,
            int surfaceY, BlockPos posBox, BlockState rock, BlockState stoneBrick, BlockState wallMat, BlockState roofMat,
            BlockState fire, BlockState flag, EntityType<? extends DragonfolkGuardEntity> guardianType,
            EntityType<? extends DragonRiderEntity> raiderType, String dragonId) {
            int midX = posBox.m_123341_();
            int seviyeWall = centerY + 9;
            int seviyeBarrier = centerY + 12;

            for (int x = xStart; x <= xEnd; x++) {
                for (int z = zStart; z <= zEnd; z++) {
                    boolean dis = x == xStart || x == xEnd || z == zEnd;
                    boolean icТicnel = Math.abs(x - midX) <= 3;
                    // Pillar columns fall on x values divisible by 4. This also holds for negative
                    // x, since -4 % 4 is 0.
                    boolean diselKat = dis && x % 4 == 0;
                    int consecutiveRock = 0;

                    for (int y = centerY - 1; y >= larFundY; y--) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (box.m_71051_(pos)) {
                            BlockState existing = level.m_8055_(pos);
                            if (isSolidRock(level, pos, existing)) {
                                consecutiveRock++;
                                if (consecutiveRock >= 3) {
                                    break;
                                }
                            } else {
                                consecutiveRock = 0;
                            }

                            if (diselKat) {
                                level.m_7731_(pos, roofMat, 2);
                            } else if (dis) {
                                level.m_7731_(pos, stoneBrick, 2);
                            } else {
                                level.m_7731_(pos, rock, 2);
                            }
                        }
                    }

                    for (int y = centerY; y <= seviyeBarrier; y++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (box.m_71051_(pos)) {
                            // The passage takes priority over every other case. It is floored at
                            // centerY, walled at |dx| = 3, capped at +6 and cleared inside, which
                            // leaves a five-wide, five-high opening.
                            boolean aTag = Math.abs(x - midX) <= 3 && y - centerY <= 6;
                            // The roost floor is at centerY + 9 and spans |dx| <= 10, staying two
                            // blocks in from both z ends. With centerY = 64 it is at 73.
                            boolean roostFloor = y == seviyeWall && Math.abs(x - midX) <= 10 && z >= zStart + 2 && z <= zEnd - 2;
                            boolean roostEdge = y == seviyeWall + 1 && Math.abs(x - midX) <= 10 && z >= zStart + 2 && z <= zEnd - 2 && (Math.abs(x - midX) == 10 || z == zStart + 2 || z == zEnd - 2);

                            if (aTag) {
                                if (y == centerY) {
                                    level.m_7731_(pos, ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_(), 2);
                                } else if (Math.abs(x - midX) == 3 || y - centerY == 6) {
                                    level.m_7731_(pos, ModBlocks.DRAGONSTONE_BATTLEMENT.get().m_49966_(), 2);
                                } else {
                                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                                }
                            } else if (roostEdge) {
                                if ((x + z) % 2 == 0) {
                                    level.m_7731_(pos, ModBlocks.DRAGONSTONE_BATTLEMENT.get().m_49966_(), 2);
                                }
                            } else if (roostFloor) {
                                if (Math.abs(x - midX) <= 2) {
                                    level.m_7731_(pos, IafBlockRegistry.DRAGON_BONE_BLOCK.get().m_49966_(), 2);
                                } else {
                                    level.m_7731_(pos, ModBlocks.DRAGONBONE_TILES.get().m_49966_(), 2);
                                }
                            } else if (y > seviyeWall) {
                                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                            } else {
                                boolean isWallLine = x == xStart || x == xEnd || z == zStart || z == zEnd;
                                if (isWallLine) {
                                    level.m_7731_(pos, stoneBrick, 2);
                                } else {
                                    if (y == centerY) level.m_7731_(pos, rock, 2);
                                    else level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                                }
                            }
                        }
                    }
                }
            }

            // Gate parts are placed after the loop so the fill does not overwrite them.
            BlockPos kapiMast = new BlockPos(midX, centerY + 1, zEnd - 2);
            GrandAshwoodGateBlock.placeGate(level, box, kapiMast, Direction.SOUTH, false);

            for (int y = centerY + 1; y <= centerY + 5; y++) {
                BlockPos pLL = new BlockPos(midX - 2, y, zEnd - 2);
                BlockPos pRL = new BlockPos(midX + 2, y, zEnd - 2);
                if (box.m_71051_(pLL)) level.m_7731_(pLL, roofMat, 2);
                if (box.m_71051_(pRL)) level.m_7731_(pRL, roofMat, 2);
            }

            // The lintel at +5 runs after the posts and replaces their top blocks with bricks.
            for (int dx = -2; dx <= 2; dx++) {
                BlockPos pKemer = new BlockPos(midX + dx, centerY + 5, zEnd - 2);
                if (box.m_71051_(pKemer)) level.m_7731_(pKemer, ModBlocks.ROYAL_DRAGONSTONE_BRICKS.get().m_49966_(), 2);
            }

            for (int dx = -1; dx <= 1; dx++) {
                BlockPos pPort = new BlockPos(midX + dx, centerY + 5, zEnd - 1);
                if (box.m_71051_(pPort)) level.m_7731_(pPort, ModBlocks.DRAGONSTONE_GATE.get().m_49966_(), 2);
            }

            BlockPos gFire1 = new BlockPos(midX - 5, centerY + 1, zEnd - 1);
            BlockPos gFire2 = new BlockPos(midX + 5, centerY + 1, zEnd - 1);
            if (box.m_71051_(gFire1)) level.m_7731_(gFire1, fire, 2);
            if (box.m_71051_(gFire2)) level.m_7731_(gFire2, fire, 2);

            // These pedestals replace the passage ceiling blocks directly above the gate posts.
            BlockPos başG1 = new BlockPos(midX - 2, centerY + 6, zEnd - 2);
            BlockPos başG2 = new BlockPos(midX + 2, centerY + 6, zEnd - 2);
            if (box.m_71051_(başG1)) level.m_7731_(başG1, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);
            if (box.m_71051_(başG2)) level.m_7731_(başG2, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);

            BlockPos fG1 = new BlockPos(midX - 3, centerY + 3, zEnd - 1);
            BlockPos fG2 = new BlockPos(midX + 3, centerY + 3, zEnd - 1);
            if (box.m_71051_(fG1)) level.m_7731_(fG1, flag.m_61138_(DirectionalDecorBlock.FACING) ? flag.m_61124_(DirectionalDecorBlock.FACING, Direction.SOUTH) : flag, 2);
            if (box.m_71051_(fG2)) level.m_7731_(fG2, flag.m_61138_(DirectionalDecorBlock.FACING) ? flag.m_61124_(DirectionalDecorBlock.FACING, Direction.SOUTH) : flag, 2);

            BlockPos gPos1 = new BlockPos(midX - 3, centerY + 1, zEnd - 3);
            BlockPos gPos2 = new BlockPos(midX + 3, centerY + 1, zEnd - 3);
            if (box.m_71051_(gPos1)) spawnResident(level, guardianType, gPos1, dragonId);
            if (box.m_71051_(gPos2)) spawnResident(level, guardianType, gPos2, dragonId);

            // sKonsol is one block above the roost floor at centerY + 10, in the middle of the z
            // range. Its pedestal, fires and rider all hang off this point.
            BlockPos sKonsol = new BlockPos(midX, seviyeWall + 1, (zStart + zEnd) / 2);
            BlockPos başP = sKonsol.m_7918_(0, 0, 4);
            if (box.m_71051_(başP)) level.m_7731_(başP, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);

            BlockPos fR1 = sKonsol.m_7918_(-8, 0, 0);
            BlockPos fR2 = sKonsol.m_7918_(8, 0, 0);
            if (box.m_71051_(fR1)) level.m_7731_(fR1, fire, 2);
            if (box.m_71051_(fR2)) level.m_7731_(fR2, fire, 2);

            // Like the other spawns, the rider appears only when its position is inside box.
            if (box.m_71051_(sKonsol)) spawnResident(level, raiderType, sKonsol, dragonId);
        }

    }
}
