package com.drarelio.draconicreign.world.structure.piece;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.drarelio.draconicreign.registry.ModBlocks;
import com.drarelio.draconicreign.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class DragonCityPieces {

    public static class CityPiece extends StructurePiece {

        /**
         * Stacks roofHeight filled discs whose radius shrinks from radius toward zero. With radius
         * 4 and height 4, the layers have radii 4, 3, 2 and 1. When roofHeight is 0 the loop never
         * runs, so it never divides by zero and only the finial is placed.
         */
        private void buildConicalRoof(WorldGenLevel level, BoundingBox box, int cx, int cz, int radius, int roofStartY, int roofHeight, BlockState roof, BlockState finial) {
            for (int h = 0; h < roofHeight; h++) {
                int currentY = roofStartY + h;
                double progress = (double) h / (double) roofHeight;
                int currentRadius = (int) Math.round(radius * (1.0 - progress));
                // The radius can only go negative when a negative radius is passed in. This clamp
                // keeps the loop bounds from inverting.
                if (currentRadius < 0) currentRadius = 0;

                for (int x = -currentRadius; x <= currentRadius; x++) {
                    for (int z = -currentRadius; z <= currentRadius; z++) {
                        // The 0.4 margin rounds out each disc. At radius 1 it keeps (±1,0) and
                        // (0,±1) but drops (1,1) with distSq 2, giving a plus shape. At radius 3
                        // it keeps (3,1) at 10 and drops (3,2) at 13.
                        if ((x * x) + (z * z) <= (currentRadius + 0.4) * (currentRadius + 0.4)) {
                            BlockPos p = new BlockPos(cx + x, currentY, cz + z);
                            // Every placement is filtered by the piece's bounding box, so a shape
                            // crossing the box edge is only partly written.
                            if (box.m_71051_(p)) {
                                level.m_7731_(p, roof, 2);
                            }
                        }
                    }
                }
            }
            if (finial != null) {
                // The finial sits one block above the last roof layer, at roofStartY + roofHeight.
                BlockPos finialPos = new BlockPos(cx, roofStartY + roofHeight, cz);
                if (box.m_71051_(finialPos)) {
                    level.m_7731_(finialPos, finial, 2);
                }
            }
        }

        /**
         * Builds a 7x7 shell (size 3). Edge cells get walls and inner cells another state, from
         * floorLevel up to pillarTop - 1.
         */
        private void buildTowerPavilion(WorldGenLevel level, BoundingBox box, int cx, int cz, int floorLevel, int pillarTop, BlockState walls, BlockState pillars, BlockState roof, BlockState finial) {
            final int size = 3;
            for (int x = -size; x <= size; x++) {
                for (int z = -size; z <= size; z++) {
                    boolean isEdge = Math.abs(x) == size || Math.abs(z) == size;
                    for (int y = floorLevel; y < pillarTop; y++) {
                        BlockPos p = new BlockPos(cx + x, y, cz + z);
                        if (box.m_71051_(p)) {
                            level.m_7731_(p, isEdge ? walls : Blocks.f_50016_.m_49966_(), 2);
                        }
                    }
                }
            }
            // Only the four corner columns continue for two more layers, at pillarTop and
            // pillarTop + 1.
            for (int y = pillarTop; y < pillarTop + 2; y++) {
                BlockPos p1 = new BlockPos(cx - size, y, cz - size);
                BlockPos p2 = new BlockPos(cx + size, y, cz - size);
                BlockPos p3 = new BlockPos(cx - size, y, cz + size);
                BlockPos p4 = new BlockPos(cx + size, y, cz + size);
                if (box.m_71051_(p1)) level.m_7731_(p1, pillars, 2);
                if (box.m_71051_(p2)) level.m_7731_(p2, pillars, 2);
                if (box.m_71051_(p3)) level.m_7731_(p3, pillars, 2);
                if (box.m_71051_(p4)) level.m_7731_(p4, pillars, 2);
            }
            // The roof radius of size + 1 = 4 overhangs the 7x7 shell by one block. With height 4
            // the finial lands at pillarTop + 6.
            buildConicalRoof(level, box, cx, cz, size + 1, pillarTop + 2, 4, roof, finial);
        }

        private void buildBartizanTurret(WorldGenLevel level, BoundingBox box, int cx, int cz, int radius, int startY, int endY, BlockState walls, BlockState battlements) {
            for (int y = startY; y <= endY; y++) {
                for (int x = -radius; x <= radius; x++) {
                    for (int z = -radius; z <= radius; z++) {
                        // distSq is read twice: once to clip to the disc (radius + 0.3) and once
                        // to split the outer ring from the interior.
                        double distSq = (x * x) + (z * z);
                        if (distSq <= (radius + 0.3) * (radius + 0.3)) {
                            BlockPos p = new BlockPos(cx + x, y, cz + z);
                            if (box.m_71051_(p)) {
                                boolean outerWall = distSq >= (radius - 1) * (radius - 1);
                                if (y == endY) {
                                    // Merlons go on outer cells where x + z is even. Java's %
                                    // gives -1 for negative odd sums, so the == 0 test still picks
                                    // the even ones. Odd outer cells on this layer are left
                                    // untouched.
                                    if (outerWall && (x + z) % 2 == 0) {
                                        level.m_7731_(p, battlements, 2);
                                    } else if (!outerWall) {
                                        level.m_7731_(p, ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_(), 2);
                                    }
                                } else if (y == endY - 1 && !outerWall) {
                                    level.m_7731_(p, ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_(), 2);
                                } else if (outerWall) {
                                    // Axis-aligned window cells fall on startY + 3, + 9, + 15 and
                                    // so on, and only on the outer ring.
                                    if ((y - startY) % 6 == 3 && (x == 0 || z == 0)) {
                                        level.m_7731_(p, Blocks.f_50058_.m_49966_(), 2);
                                    } else {
                                        level.m_7731_(p, walls, 2);
                                    }
                                } else {
                                    level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                                }
                            }
                        }
                    }
                }
            }
        }

        private void buildSpireWithGoldenRoof(WorldGenLevel level, BoundingBox box, int cx, int cz, int floorLevel, int cornerTop, int radius, int roofLevel, int roofHeight, BlockState wall, BlockState corner, BlockState roof, BlockState roofAccent, BlockState spireTop, boolean withBell) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    boolean outerWall = Math.abs(x) == radius || Math.abs(z) == radius;
                    boolean isCorner = Math.abs(x) == radius && Math.abs(z) == radius;
                    // The four corner columns are skipped entirely here, so whatever is already at
                    // those positions stays below cornerTop.
                    if (!isCorner) {
                        for (int y = floorLevel; y < cornerTop; y++) {
                            BlockPos p = new BlockPos(cx + x, y, cz + z);
                            if (box.m_71051_(p)) {
                                if (outerWall) {
                                    // Windows sit on the face midlines every fourth layer,
                                    // starting at floorLevel + 2.
                                    if ((y - floorLevel) % 4 == 2 && (x == 0 || z == 0)) {
                                        level.m_7731_(p, Blocks.f_50058_.m_49966_(), 2);
                                    } else {
                                        level.m_7731_(p, wall, 2);
                                    }
                                } else {
                                    level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                                }
                            }
                        }
                    }
                }
            }
            for (int y = cornerTop; y < roofLevel; y++) {
                for (int x = -radius; x <= radius; x++) {
                    for (int z = -radius; z <= radius; z++) {
                        // Above cornerTop only the four face midpoints and the four inner
                        // diagonals at radius - 1 keep a solid column. Every other cell in the
                        // square, corners included, gets the open state.
                        boolean iscornerOrAxis = (Math.abs(x) == radius && z == 0) || (Math.abs(z) == radius && x == 0) || (Math.abs(x) == radius - 1 && Math.abs(z) == radius - 1);
                        BlockPos p = new BlockPos(cx + x, y, cz + z);
                        if (box.m_71051_(p)) {
                            if (iscornerOrAxis) {
                                level.m_7731_(p, corner, 2);
                            } else {
                                level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                            }
                        }
                    }
                }
            }
            if (withBell) {
                // The bell is placed after the frame loop so it overwrites the cell the loop just
                // set at roofLevel - 1.
                BlockPos bellPos = new BlockPos(cx, roofLevel - 1, cz);
                if (box.m_71051_(bellPos)) {
                    level.m_7731_(bellPos, Blocks.f_50680_.m_49966_(), 2);
                }
            }
            buildConicalRoof(level, box, cx, cz, radius + 1, roofLevel, roofHeight, roof, spireTop);
        }

        /**
         * Does nothing unless the block entity at pos is a chest. A switch on a null civName
         * throws NullPointerException, while any unrecognised name falls to the default stacks.
         */
        private void populateChest(WorldGenLevel level, BlockPos pos, RandomSource rand, String civName) {
            var be = level.m_7702_(pos);
            if (be instanceof ChestBlockEntity chest) {
                // Dragon scales based on civilization
                ItemStack scales = switch (civName) {
                    case "frostborn" -> new ItemStack(IafItemRegistry.DRAGONSCALES_BLUE.get(), 2 + rand.m_188503_(4));
                    case "stormkin" -> new ItemStack(IafItemRegistry.DRAGONSCALES_ELECTRIC.get(), 2 + rand.m_188503_(4));
                    default -> new ItemStack(IafItemRegistry.DRAGONSCALES_RED.get(), 2 + rand.m_188503_(4));
                };

                // Dragon blood based on civilization
                ItemStack blood = switch (civName) {
                    case "frostborn" -> new ItemStack(IafItemRegistry.ICE_DRAGON_BLOOD.get(), 1 + rand.m_188503_(3));
                    case "stormkin" -> new ItemStack(IafItemRegistry.LIGHTNING_DRAGON_BLOOD.get(), 1 + rand.m_188503_(3));
                    default -> new ItemStack(IafItemRegistry.FIRE_DRAGON_BLOOD.get(), 1 + rand.m_188503_(3));
                };

                // Slot indices are fixed, so the layout is the same in every chest. Only the
                // counts and the two gated stacks at slots 16 and 22 vary.
                chest.m_6836_(1, scales);
                chest.m_6836_(3, new ItemStack(IafItemRegistry.DRAGON_BONE.get(), 4 + rand.m_188503_(8)));
                chest.m_6836_(5, blood);
                chest.m_6836_(10, new ItemStack(Items.f_42417_, 8 + rand.m_188503_(16)));
                chest.m_6836_(12, new ItemStack(Items.f_42415_, 2 + rand.m_188503_(4)));
                chest.m_6836_(14, new ItemStack(ModItems.DRAKECOIN.get(), 6 + rand.m_188503_(12)));

                if (rand.m_188499_()) {
                    chest.m_6836_(16, new ItemStack(Items.f_42616_, 4 + rand.m_188503_(8)));
                }
                if (rand.m_188503_(3) == 0) {
                    chest.m_6836_(22, new ItemStack(Items.f_42418_, 1));
                }
            }
        }

        private void populateBarracksChest(WorldGenLevel level, BlockPos pos, RandomSource rand) {
            var be = level.m_7702_(pos);
            if (be instanceof ChestBlockEntity chest) {
                chest.m_6836_(0, new ItemStack(Items.f_42383_));
                chest.m_6836_(1, new ItemStack(Items.f_42406_, 3 + rand.m_188503_(4)));
                chest.m_6836_(2, new ItemStack(ModItems.DRAKECOIN.get(), 2 + rand.m_188503_(5)));
                if (rand.m_188499_()) {
                    chest.m_6836_(3, new ItemStack(Items.f_42464_));
                }
                chest.m_6836_(4, new ItemStack(Items.f_42000_, 8 + rand.m_188503_(8)));
                if (rand.m_188499_()) {
                    chest.m_6836_(5, new ItemStack(Items.f_42740_));
                }
            }
        }

        private void populatePantryChest(WorldGenLevel level, BlockPos pos, RandomSource rand) {
            var be = level.m_7702_(pos);
            if (be instanceof ChestBlockEntity chest) {
                chest.m_6836_(0, new ItemStack(Items.f_42580_, 4 + rand.m_188503_(6)));
                chest.m_6836_(1, new ItemStack(Items.f_42406_, 6 + rand.m_188503_(8)));
                chest.m_6836_(2, new ItemStack(Items.f_42410_, 4 + rand.m_188503_(4)));
                chest.m_6836_(3, new ItemStack(Items.f_42619_, 5 + rand.m_188503_(5)));
                chest.m_6836_(4, new ItemStack(ModItems.FLAMELEAF.get(), 2 + rand.m_188503_(4)));
                if (rand.m_188499_()) {
                    chest.m_6836_(5, new ItemStack(Items.f_42787_, 2 + rand.m_188503_(2)));
                }
            }
        }

        private void populateAlchemyChest(WorldGenLevel level, BlockPos pos, RandomSource rand, String civName) {
            var be = level.m_7702_(pos);
            if (be instanceof ChestBlockEntity chest) {
                chest.m_6836_(0, new ItemStack(Items.f_42588_, 3 + rand.m_188503_(4)));
                chest.m_6836_(1, new ItemStack(Items.f_42593_, 2 + rand.m_188503_(3)));
                chest.m_6836_(2, new ItemStack(Items.f_42590_, 4 + rand.m_188503_(5)));
                chest.m_6836_(3, new ItemStack(Items.f_42546_, 2 + rand.m_188503_(3)));
                // Unlike the main chest, alchemy blood is always a single item.
                ItemStack blood = switch (civName) {
                    case "frostborn" -> new ItemStack(IafItemRegistry.ICE_DRAGON_BLOOD.get(), 1);
                    case "stormkin" -> new ItemStack(IafItemRegistry.LIGHTNING_DRAGON_BLOOD.get(), 1);
                    default -> new ItemStack(IafItemRegistry.FIRE_DRAGON_BLOOD.get(), 1);
                };
                chest.m_6836_(4, blood);
                if (rand.m_188499_()) {
                    chest.m_6836_(5, new ItemStack(Items.f_42586_, 1));
                }
            }
        }
    }
}
