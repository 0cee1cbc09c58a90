package com.drarelio.draconicreign.world.structure.piece;

import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkTraderEntity;
import com.drarelio.draconicreign.registry.ModBlocks;
import com.drarelio.draconicreign.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class DragonCityPieces {

    // ---- Town Structural Components Builder ----
    public static class CityPiece extends StructurePiece {

        /**
         * Places up to four pets around the city centre at (cx, cz). Each offset is tested against
         * box on its own, so some may be skipped.
         */
        private void spawnCityPets(WorldGenLevel level, BoundingBox box, int cx, int cy, int cz, String civId,
                                   String cityId) {
            // Every pet is created from level.m_6018_(), so without it no pets are placed.
            if (level.m_6018_() == null) {
                return;
            }
            // Pet kind depends on the civilization: snow foxes, cats or wolves
            int[][] petOffsets = {{-12, -8}, {12, -8}, {-10, 15}, {10, 15}};
            for (int[] off : petOffsets) {
                // Pets stand at cy + 1, the same height where the stall posts and counters start.
                BlockPos pPos = new BlockPos(cx + off[0], cy + 1, cz + off[1]);
                if (!box.m_71051_(pPos)) continue;
                // Only the exact ids "frostborn" and "stormkin" choose foxes or cats. Any other
                // id, including null, gets wolves, because the equals call is made on the literal.
                if ("frostborn".equals(civId)) {
                    Fox fox = EntityType.f_20452_.m_20615_(level.m_6018_());
                    if (fox != null) {
                        // The + 0.5 puts the pet in the middle of the block. Its position is set
                        // before m_6518_, which is given m_6436_ for that same pPos.
                        fox.m_7678_(pPos.m_123341_() + 0.5, pPos.m_123342_(), pPos.m_123343_() + 0.5, 0.0F, 0.0F);
                        fox.m_28464_(Fox.Type.SNOW);
                        fox.m_21530_();
                        fox.m_6518_(level, level.m_6436_(pPos), MobSpawnType.STRUCTURE, null, null);
                        level.m_7967_(fox);
                    }
                } else if ("stormkin".equals(civId)) {
                    Cat cat = EntityType.f_20553_.m_20615_(level.m_6018_());
                    if (cat != null) {
                        cat.m_7678_(pPos.m_123341_() + 0.5, pPos.m_123342_(), pPos.m_123343_() + 0.5, 0.0F, 0.0F);
                        cat.m_21530_();
                        cat.m_6518_(level, level.m_6436_(pPos), MobSpawnType.STRUCTURE, null, null);
                        level.m_7967_(cat);
                    }
                } else {
                    Wolf wolf = EntityType.f_20499_.m_20615_(level.m_6018_());
                    if (wolf != null) {
                        wolf.m_7678_(pPos.m_123341_() + 0.5, pPos.m_123342_(), pPos.m_123343_() + 0.5, 0.0F, 0.0F);
                        wolf.m_21530_();
                        wolf.m_6518_(level, level.m_6436_(pPos), MobSpawnType.STRUCTURE, null, null);
                        level.m_7967_(wolf);
                    }
                }
            }
        }

        /**
         * Builds four 4x4 stalls. The stall index s chooses the wares, and every stall gets a
         * trader from traderType.
         */
        private void buildMarketStalls(WorldGenLevel level, BoundingBox box, int cx, int cy, int cz, String civId,
                                       EntityType<? extends DragonfolkTraderEntity> traderType, String cityId,
                                       RandomSource random) {
            // For example, stall 0 covers x from cx - 14 to cx - 11 and z from cz - 25 to cz - 22,
            // since each stall spans sx..sx + 3 and sz..sz + 3.
            int[][] stallPositions = {{cx - 14, cz - 25}, {cx + 10, cz - 25}, {cx - 14, cz - 10}, {cx + 10, cz - 10}};
            // A switch on a String throws NullPointerException when civId is null, so callers must
            // pass a non-null id.
            BlockState wool1 = switch (civId) {
                case "frostborn" -> Blocks.f_50097_.m_49966_();
                case "stormkin" -> Blocks.f_50104_.m_49966_();
                default -> Blocks.f_50108_.m_49966_();
            };
            BlockState wool2 = Blocks.f_50041_.m_49966_();
            BlockState fence = ModBlocks.ASHWOOD_FENCE.get().m_49966_();
            BlockState slab = ModBlocks.ASHWOOD_SLAB.get().m_49966_();

            for (int s = 0; s < stallPositions.length; s++) {
                int sx = stallPositions[s][0];
                int sz = stallPositions[s][1];
                // Plank floor and checkered wool awning
                for (int dx = 0; dx < 4; dx++) {
                    for (int dz = 0; dz < 4; dz++) {
                        BlockPos pFloor = new BlockPos(sx + dx, cy, sz + dz);
                        if (box.m_71051_(pFloor)) {
                            level.m_7731_(pFloor, ModBlocks.ASHWOOD_PLANKS.get().m_49966_(), 2);
                        }
                        BlockPos pRoof = new BlockPos(sx + dx, cy + 4, sz + dz);
                        if (box.m_71051_(pRoof)) {
                            // dx and dz are never negative, so (dx + dz) % 2 alternates 0 and 1 in
                            // a checkerboard across the 16 roof cells.
                            BlockState wool = (dx + dz) % 2 == 0 ? wool1 : wool2;
                            level.m_7731_(pRoof, wool, 2);
                        }
                    }
                }

                // Corner posts
                int[][] cOffsets = {{0, 0}, {3, 0}, {0, 3}, {3, 3}};
                for (int[] co : cOffsets) {
                    // The posts fill cy + 1 to cy + 3, just under the awning at cy + 4.
                    for (int dy = 1; dy <= 3; dy++) {
                        BlockPos pPost = new BlockPos(sx + co[0], cy + dy, sz + co[1]);
                        if (box.m_71051_(pPost)) {
                            level.m_7731_(pPost, fence, 2);
                        }
                    }
                }

                // The counter covers only dx 1 and 2 on the back row, between the corner posts at
                // dx 0 and 3.
                for (int dx = 1; dx <= 2; dx++) {
                    BlockPos pCounter = new BlockPos(sx + dx, cy + 1, sz + 3);
                    if (box.m_71051_(pCounter)) {
                        level.m_7731_(pCounter, slab, 2);
                    }
                }

                // Each stall gets its own wares
                if (s == 0) {
                    BlockPos anvilP = new BlockPos(sx + 1, cy + 1, sz + 1);
                    BlockPos chestP = new BlockPos(sx + 2, cy + 1, sz + 1);
                    if (box.m_71051_(anvilP)) {
                        level.m_7731_(anvilP, Blocks.f_50322_.m_49966_(), 2);
                    }
                    if (box.m_71051_(chestP)) {
                        level.m_7731_(chestP, Blocks.f_50087_.m_49966_(), 2);
                        // The chest block is set before m_7702_ is read, so its block entity can
                        // be found. If the result is not a ChestBlockEntity, the chest stays
                        // empty.
                        BlockEntity be = level.m_7702_(chestP);
                        if (be instanceof ChestBlockEntity chest) {
                            // The item counts change from city to city because they depend on
                            // random.
                            chest.m_6836_(0, new ItemStack(Items.f_42416_, 5 + random.m_188503_(5)));
                            chest.m_6836_(1, new ItemStack(ModItems.DRAKECOIN.get(), 3 + random.m_188503_(4)));
                        }
                    }
                } else if (s == 1) {
                    BlockPos brewP = new BlockPos(sx + 1, cy + 1, sz + 1);
                    BlockPos cauldP = new BlockPos(sx + 2, cy + 1, sz + 1);
                    if (box.m_71051_(brewP)) {
                        level.m_7731_(brewP, Blocks.f_50255_.m_49966_(), 2);
                    }
                    if (box.m_71051_(cauldP)) {
                        level.m_7731_(cauldP, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 2);
                    }
                } else if (s == 2) {
                    BlockPos b1 = new BlockPos(sx + 1, cy + 1, sz + 1);
                    BlockPos b2 = new BlockPos(sx + 2, cy + 1, sz + 1);
                    if (box.m_71051_(b1)) {
                        level.m_7731_(b1, Blocks.f_50618_.m_49966_(), 2);
                    }
                    if (box.m_71051_(b2)) {
                        level.m_7731_(b2, Blocks.f_50618_.m_49966_(), 2);
                    }
                } else {
                    // Any index of 3 or more lands here, so adding stall positions repeats this
                    // last layout.
                    BlockPos lect = new BlockPos(sx + 1, cy + 1, sz + 1);
                    BlockPos book = new BlockPos(sx + 2, cy + 1, sz + 1);
                    if (box.m_71051_(lect)) {
                        level.m_7731_(lect, Blocks.f_50624_.m_49966_(), 2);
                    }
                    if (box.m_71051_(book)) {
                        level.m_7731_(book, Blocks.f_50078_.m_49966_(), 2);
                    }
                }

                // The lantern hangs at cy + 3 above the first ware cell, under the roof.
                BlockPos lantP = new BlockPos(sx + 1, cy + 3, sz + 1);
                if (box.m_71051_(lantP)) {
                    level.m_7731_(lantP, Blocks.f_50681_.m_49966_(), 2);
                }
                // The trader stands at sz + 2, between the wares row (sz + 1) and the counter (sz
                // + 3).
                BlockPos merchPos = new BlockPos(sx + 1, cy + 1, sz + 2);
                if (box.m_71051_(merchPos)) {
                    spawnResident(level, traderType, merchPos, cityId);
                }
            }
        }

        /**
         * Builds a 7x7 basin centred on (fx, fz) with a pillar in the middle and four benches
         * around it. civId must not be null because of the switch below.
         */
        private void buildDragonFountain(WorldGenLevel level, BoundingBox box, int fx, int cy, int fz, BlockState stone,
                                         BlockState brick, String civId) {
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    BlockPos pBase = new BlockPos(fx + dx, cy, fz + dz);
                    if (!box.m_71051_(pBase)) continue;
                    // The outer ring of the 7x7 holds 24 cells. The inner 5x5 holds the other 25.
                    boolean isEdge = Math.abs(dx) == 3 || Math.abs(dz) == 3;
                    if (isEdge) {
                        level.m_7731_(pBase, brick, 2);
                        level.m_7731_(pBase.m_7494_(), ModBlocks.ASHWOOD_SLAB.get().m_49966_(), 2);
                    } else {
                        level.m_7731_(pBase.m_7495_(), stone, 2);
                        level.m_7731_(pBase, Blocks.f_49990_.m_49966_(), 2);
                        // Ring around the central pillar
                        if (Math.abs(dx) <= 1 && Math.abs(dz) <= 1 && (dx != 0 || dz != 0)) {
                            // This gives 8 cells. The centre is skipped so the pillar column can
                            // use it.
                            level.m_7731_(pBase.m_7494_(), Blocks.f_50196_.m_49966_(), 2);
                        }
                    }
                }
            }

            BlockState dragonPillar = switch (civId) {
                case "frostborn" -> ModBlocks.FROST_PILLAR.get().m_49966_();
                case "stormkin" -> ModBlocks.THUNDER_PILLAR.get().m_49966_();
                default -> ModBlocks.CINDER_PILLAR.get().m_49966_();
            };
            // y runs from cy + 1 to cy + 4. Three pillar blocks are placed, and the pedestal goes
            // on the fourth.
            for (int y = cy + 1; y <= cy + 4; y++) {
                BlockPos p = new BlockPos(fx, y, fz);
                if (box.m_71051_(p)) {
                    if (y == cy + 4) {
                        level.m_7731_(p, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);
                    } else {
                        level.m_7731_(p, dragonPillar, 2);
                    }
                }
            }

            // Benches facing the fountain on each side
            BlockState stairN = ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.NORTH);
            BlockState stairS = ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.SOUTH);
            BlockState stairE = ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.EAST);
            BlockState stairW = ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.WEST);
            // The benches sit 5 blocks from the centre, which leaves a one-block gap outside the
            // rim at distance 3. Each bench gets the stair facing of the opposite side.
            BlockPos bN = new BlockPos(fx, cy + 1, fz - 5);
            BlockPos bS = new BlockPos(fx, cy + 1, fz + 5);
            BlockPos bW = new BlockPos(fx - 5, cy + 1, fz);
            BlockPos bE = new BlockPos(fx + 5, cy + 1, fz);
            if (box.m_71051_(bN)) level.m_7731_(bN, stairS, 2);
            if (box.m_71051_(bS)) level.m_7731_(bS, stairN, 2);
            if (box.m_71051_(bW)) level.m_7731_(bW, stairE, 2);
            if (box.m_71051_(bE)) level.m_7731_(bE, stairW, 2);
        }

        /**
         * Builds two 5x5 beds at cx ± 24, cz + 10. Their blocks depend on civId, and any id other
         * than the two named ones takes the last branch.
         */
        private void buildCivicGreenery(WorldGenLevel level, BoundingBox box, int cx, int cy, int cz, String civId) {
            int[][] locations = {{-24, 10}, {24, 10}};
            for (int[] loc : locations) {
                int gx = cx + loc[0];
                int gz = cz + loc[1];
                for (int x = -2; x <= 2; x++) {
                    for (int z = -2; z <= 2; z++) {
                        BlockPos p = new BlockPos(gx + x, cy, gz + z);
                        if (!box.m_71051_(p)) continue;
                        // The border holds 16 cells and the inner 3x3 holds 9. Only the centre of
                        // the 3x3 gets a different block on top.
                        boolean border = Math.abs(x) == 2 || Math.abs(z) == 2;
                        if (border) {
                            level.m_7731_(p, Blocks.f_50387_.m_49966_(), 2);
                        } else if ("frostborn".equals(civId)) {
                            level.m_7731_(p, Blocks.f_50354_.m_49966_(), 2);
                            if (x == 0 && z == 0) {
                                level.m_7731_(p.m_7494_(), Blocks.f_50113_.m_49966_(), 2);
                            } else {
                                level.m_7731_(p.m_7494_(), Blocks.f_50125_.m_49966_(), 2);
                            }
                        } else if ("stormkin".equals(civId)) {
                            level.m_7731_(p, Blocks.f_152510_.m_49966_(), 2);
                            if (x == 0 && z == 0) {
                                level.m_7731_(p.m_7494_(), Blocks.f_152587_.m_49966_(), 2);
                            } else {
                                level.m_7731_(p.m_7494_(), Blocks.f_152542_.m_49966_(), 2);
                            }
                        } else {
                            level.m_7731_(p, Blocks.f_50450_.m_49966_(), 2);
                            if (x == 0 && z == 0) {
                                level.m_7731_(p.m_7494_(), Blocks.f_50070_.m_49966_(), 2);
                            } else {
                                level.m_7731_(p.m_7494_(), Blocks.f_50112_.m_49966_(), 2);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Carves a room under the surface. Each position is checked against box separately, so
         * this call may build only part of the room.
         */
        private void buildCastleDungeons(WorldGenLevel level, BoundingBox box, int cx, int cy, int minZ,
                                         BlockState stone, BlockState brick, BlockState brazier, String cityId) {
            // This spans 13 z rows (minZ + 5 to minZ + 17). x runs from cx - 11 to cx + 11, which
            // is 23 columns.
            int dungMinZ = minZ + 5;
            int dungMaxZ = minZ + 17;

            // Hollow room five blocks below the surface
            for (int x = cx - 11; x <= cx + 11; x++) {
                for (int z = dungMinZ; z <= dungMaxZ; z++) {
                    // This covers five layers, cy - 5 to cy - 1, and leaves layer cy alone.
                    for (int y = cy - 5; y < cy; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (!box.m_71051_(p)) continue;

                        boolean wallBounds = x == cx - 11 || x == cx + 11 || z == dungMinZ || z == dungMaxZ;
                        // The floor test comes first, so the floor layer is laid all the way to
                        // the walls.
                        if (y == cy - 5) {
                            level.m_7731_(p, Blocks.f_50079_.m_49966_(), 2);
                        } else if (wallBounds) {
                            level.m_7731_(p, Blocks.f_50223_.m_49966_(), 2);
                        } else {
                            level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                        }
                    }
                }
            }

            // Three barred cells along the west side
            for (int i = 0; i < 3; i++) {
                // czStart takes the values dungMinZ + 2, + 6 and + 10, which puts the cells 4 rows
                // apart.
                int czStart = dungMinZ + 2 + i * 4;
                for (int dy = 1; dy <= 3; dy++) {
                    BlockPos barFront = new BlockPos(cx - 6, cy - 5 + dy, czStart + 1);
                    BlockPos barWall1 = new BlockPos(cx - 7, cy - 5 + dy, czStart);
                    BlockPos barWall2 = new BlockPos(cx - 8, cy - 5 + dy, czStart);
                    if (box.m_71051_(barFront)) level.m_7731_(barFront, Blocks.f_50183_.m_49966_(), 2);
                    if (box.m_71051_(barWall1)) level.m_7731_(barWall1, Blocks.f_50183_.m_49966_(), 2);
                    if (box.m_71051_(barWall2)) level.m_7731_(barWall2, Blocks.f_50183_.m_49966_(), 2);
                }

                BlockPos straw = new BlockPos(cx - 9, cy - 4, czStart + 1);
                BlockPos skull = new BlockPos(cx - 10, cy - 4, czStart + 2);
                if (box.m_71051_(straw)) level.m_7731_(straw, Blocks.f_50335_.m_49966_(), 2);
                if (box.m_71051_(skull)) level.m_7731_(skull, Blocks.f_50310_.m_49966_(), 2);

                // The chain is placed on cy - 1, the highest carved layer.
                BlockPos chain = new BlockPos(cx - 8, cy - 1, czStart + 1);
                if (box.m_71051_(chain)) level.m_7731_(chain, Blocks.f_50184_.m_49966_(), 2);
            }

            // Jailer's desk
            BlockPos dDesk = new BlockPos(cx + 6, cy - 4, (dungMinZ + dungMaxZ) / 2);
            BlockPos dChair = new BlockPos(cx + 7, cy - 4, (dungMinZ + dungMaxZ) / 2);
            if (box.m_71051_(dDesk)) level.m_7731_(dDesk, Blocks.f_50624_.m_49966_(), 2);
            if (box.m_71051_(dChair)) level.m_7731_(dChair, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.WEST), 2);

            BlockPos dTorch = new BlockPos(cx + 6, cy - 3, (dungMinZ + dungMaxZ) / 2);
            if (box.m_71051_(dTorch)) level.m_7731_(dTorch, Blocks.f_50682_.m_49966_(), 2);
        }
    }
}
