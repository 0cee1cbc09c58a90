package com.drarelio.draconicreign.world.structure.piece;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkCitizenEntity;
import com.drarelio.draconicreign.registry.ModBlocks;
import com.drarelio.draconicreign.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class DragonCityPieces {

    public static class CityPiece extends StructurePiece {

        private void buildHouse(WorldGenLevel level, BoundingBox bounds,
                                int x0, int x1, int z0, int z1, int by, int py, int roofMaxY,
                                BlockPos h, BlockState cb, BlockState sb, BlockState bb, BlockState pb,
                                EntityType<? extends DragonfolkCitizenEntity> et, String cityId, RandomSource random) {
            int hx = h.m_123341_(); int hz = h.m_123343_();
            // Foundation: fill downwards until solid ground is reached
            for (int x = x0; x <= x1; x++) {
                for (int z = z0; z <= z1; z++) {
                    // Each column is filled downward from py-1, and the first block that passes
                    // the m_60804_ test ends that column. Every block above it, down to that
                    // point, is replaced with cb. If no such block is found, the fill goes all the
                    // way to by.
                    for (int y = py - 1; y >= by; y--) {
                        BlockPos p = new BlockPos(x, y, z);
                        // A position outside bounds is skipped, but it does not end the column, so
                        // filling continues below it.
                        if (bounds.m_71051_(p)) {
                            BlockState ex = level.m_8055_(p); if (ex.m_60804_(level, p)) break; level.m_7731_(p, cb, 2);
                        }
                    }
                }
            }
            // The variant depends only on the house centre, so every call for the same house picks
            // the same layout. For example, hx = 10 and hz = 3 give 70 + 39 = 109, and 109 % 4 =
            // 1, the ANVIL layout. hx = -5 and hz = 2 give -9, then 9 % 4 = 1.
            int variant = Math.abs(hx * 7 + hz * 13) % 4;
            BlockState wp = ((Block) ModBlocks.ASHWOOD_PLANKS.get()).m_49966_();
            BlockState wl = ((Block) ModBlocks.ASHWOOD_LOG.get()).m_49966_();      // Ashwood log corners
            BlockState wsl = ((Block) ModBlocks.STRIPPED_ASHWOOD_LOG.get()).m_49966_();
            BlockState ash = ((Block) ModBlocks.DECORATIVE_ROOF_TILE.get()).m_49966_();
            BlockState fa = ((Block) ModBlocks.ASHWOOD_FENCE.get()).m_49966_();
            BlockState wstairs = ((Block) ModBlocks.ASHWOOD_STAIRS.get()).m_49966_();
            BlockState wslab = ((Block) ModBlocks.ASHWOOD_SLAB.get()).m_49966_();
            BlockState gl = Blocks.f_50058_.m_49966_(); BlockState hay = Blocks.f_50335_.m_49966_();

            // The footprint is 9 by 9, centred on h. The porch, balcony, corbels, roof overhang
            // and some variant props reach up to two blocks past it.
            int hwX0 = hx - 4; int hwX1 = hx + 4;
            int hwZ0 = hz - 4; int hwZ1 = hz + 4;

            // Clear the plot from floor level up to the top of the piece
            for (int x = x0; x <= x1; x++) for (int z = z0; z <= z1; z++) for (int y = py; y <= roofMaxY; y++) {
                // Only x0..x1 and z0..z1 are cleared, so anything placed beyond the plot
                // overwrites whatever is already there.
                BlockPos p = new BlockPos(x, y, z); if (bounds.m_71051_(p)) level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
            }

            // ==========================================
            // GROUND FLOOR
            // ==========================================
            for (int x = hwX0; x <= hwX1; x++) {
                for (int z = hwZ0; z <= hwZ1; z++) {
                    BlockPos fp = new BlockPos(x, py, z); if (bounds.m_71051_(fp)) level.m_7731_(fp, wp, 2);
                    boolean isCorner = (x == hwX0 || x == hwX1) && (z == hwZ0 || z == hwZ1);
                    boolean isEdge = (x == hwX0 || x == hwX1 || z == hwZ0 || z == hwZ1);

                    for (int y = py + 1; y <= py + 4; y++) {
                        BlockPos p = new BlockPos(x, y, z); if (bounds.m_71051_(p)) {
                            if (isCorner) {
                                level.m_7731_(p, wl, 2); // Ashwood log corner
                            } else if (isEdge) {
                                // The door appears only in the middle of the south wall. Above it,
                                // py+3 gets sb, and py+4 is later overwritten by the upper floor.
                                if (x == hx && z == hwZ1) {
                                    // Entrance door
                                    if (y == py + 1) level.m_7731_(p, (BlockState)((BlockState)((Block)ModBlocks.ASHWOOD_DOOR.get()).m_49966_().m_61124_(DoorBlock.f_52726_, Direction.SOUTH)).m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER), 2);
                                    else if (y == py + 2) level.m_7731_(p, (BlockState)((BlockState)((Block)ModBlocks.ASHWOOD_DOOR.get()).m_49966_().m_61124_(DoorBlock.f_52726_, Direction.SOUTH)).m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER), 2);
                                    else level.m_7731_(p, sb, 2);
                                } else if (y == py + 2 && (x == hwX0 || x == hwX1) && Math.abs(z - hz) <= 1) {
                                    // Windows are three blocks wide (z from hz-1 to hz+1), on the
                                    // east and west walls only, at py+2.
                                    level.m_7731_(p, gl, 2); // Side window
                                } else {
                                    level.m_7731_(p, sb, 2);
                                }
                            }
                        }
                    }
                }
            }

            // ==========================================
            // SECOND FLOOR
            // ==========================================
            // Upside-down stair corbels around the floor line
            for (int x = hwX0; x <= hwX1; x++) { BlockPos corbelS = new BlockPos(x, py + 4, hwZ1 + 1), corbelN = new BlockPos(x, py + 4, hwZ0 - 1); if (bounds.m_71051_(corbelS)) level.m_7731_(corbelS, (BlockState)wstairs.m_61124_(StairBlock.f_56841_, Direction.SOUTH).m_61124_(StairBlock.f_56842_, Half.TOP), 2); if (bounds.m_71051_(corbelN)) level.m_7731_(corbelN, (BlockState)wstairs.m_61124_(StairBlock.f_56841_, Direction.NORTH).m_61124_(StairBlock.f_56842_, Half.TOP), 2); }
            // Corbels run only along the four sides, so the diagonal corner spots stay empty. The
            // south row from hx-2 to hx+2 is replaced later by the balcony floor.
            for (int z = hwZ0; z <= hwZ1; z++) { BlockPos corbelW = new BlockPos(hwX0 - 1, py + 4, z), corbelE = new BlockPos(hwX1 + 1, py + 4, z); if (bounds.m_71051_(corbelW)) level.m_7731_(corbelW, (BlockState)wstairs.m_61124_(StairBlock.f_56841_, Direction.WEST).m_61124_(StairBlock.f_56842_, Half.TOP), 2); if (bounds.m_71051_(corbelE)) level.m_7731_(corbelE, (BlockState)wstairs.m_61124_(StairBlock.f_56841_, Direction.EAST).m_61124_(StairBlock.f_56842_, Half.TOP), 2); }
            // Upper floor, leaving an opening for the staircase
            for (int x = hwX0; x <= hwX1; x++) for (int z = hwZ0; z <= hwZ1; z++) { BlockPos bf = new BlockPos(x, py + 4, z); if (bounds.m_71051_(bf)) { if (x == hx + 3 && z >= hz - 1 && z <= hz + 2) level.m_7731_(bf, Blocks.f_50016_.m_49966_(), 2); else level.m_7731_(bf, wp, 2); } }

            // Staircase to the upper floor
            for (int i = 1; i <= 4; i++) {
                // Step i sits at height py+i and z = hz-2+i, so i = 1 gives (hx+3, py+1, hz-1) and
                // i = 4 gives (hx+3, py+4, hz+2), inside the floor opening. The steps face south,
                // so the climb runs toward +z.
                int dz = hz - 2 + i; BlockPos sp = new BlockPos(hx + 3, py + i, dz); if (bounds.m_71051_(sp)) level.m_7731_(sp, (BlockState) wstairs.m_61124_(StairBlock.f_56841_, Direction.SOUTH), 2);
                // Clears the column above each step up to py+5, giving the climb headroom through
                // the opening.
                for (int j = i + 1; j <= 5; j++) { BlockPos clear = new BlockPos(hx + 3, py + j, dz); if (bounds.m_71051_(clear)) level.m_7731_(clear, Blocks.f_50016_.m_49966_(), 2); }
            }
            // Railing beside the stair opening
            for (int rz = hz - 1; rz <= hz + 1; rz++) { BlockPos rail = new BlockPos(hx + 2, py + 5, rz); if (bounds.m_71051_(rail)) placeFence(level, bounds, rail, fa); }

            for (int x = hwX0; x <= hwX1; x++) {
                for (int z = hwZ0; z <= hwZ1; z++) {
                    boolean isCorner = (x == hwX0 || x == hwX1) && (z == hwZ0 || z == hwZ1);
                    boolean isEdge = (x == hwX0 || x == hwX1 || z == hwZ0 || z == hwZ1);
                    for (int y = py + 5; y <= py + 7; y++) {
                        BlockPos p = new BlockPos(x, y, z); if (bounds.m_71051_(p)) {
                            if (isCorner) {
                                level.m_7731_(p, wsl, 2); // Stripped log corner posts
                            } else if (isEdge) {
                                if (x == hx && z == hwZ1) {
                                    if (y == py + 5) level.m_7731_(p, (BlockState)((BlockState)((Block)ModBlocks.ASHWOOD_DOOR.get()).m_49966_().m_61124_(DoorBlock.f_52726_, Direction.SOUTH)).m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER), 2);
                                    else if (y == py + 6) level.m_7731_(p, (BlockState)((BlockState)((Block)ModBlocks.ASHWOOD_DOOR.get()).m_49966_().m_61124_(DoorBlock.f_52726_, Direction.SOUTH)).m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER), 2);
                                    else level.m_7731_(p, wp, 2); // Planks above doorway
                                } else if (y == py + 6 && (x == hwX0 || x == hwX1) && Math.abs(z - hz) <= 1) {
                                    level.m_7731_(p, gl, 2);
                                } else {
                                    level.m_7731_(p, wp, 2); // Plank upper walls
                                }
                            }
                        }
                    }
                }
            }

            // Balcony over Entrance
            for (int x = hx - 2; x <= hx + 2; x++) { BlockPos bf = new BlockPos(x, py + 4, hwZ1 + 1), bw = new BlockPos(x, py + 5, hwZ1 + 1); if (bounds.m_71051_(bf)) level.m_7731_(bf, wp, 2); if (bounds.m_71051_(bw)) placeFence(level, bounds, bw, fa); }
            // These run after the upper walls and replace the wall planks at hx-2 and hx+2 in the
            // south wall.
            BlockPos bc1 = new BlockPos(hx - 2, py + 5, hwZ1), bc2 = new BlockPos(hx + 2, py + 5, hwZ1); if (bounds.m_71051_(bc1)) placeFence(level, bounds, bc1, fa); if (bounds.m_71051_(bc2)) placeFence(level, bounds, bc2, fa);
            // Each sits on top of an end post of the balcony fence at py+5.
            BlockPos bl1 = new BlockPos(hx - 2, py + 6, hwZ1 + 1), bl2 = new BlockPos(hx + 2, py + 6, hwZ1 + 1); if (bounds.m_71051_(bl1)) level.m_7731_(bl1, Blocks.f_50681_.m_49966_(), 2); if (bounds.m_71051_(bl2)) level.m_7731_(bl2, Blocks.f_50681_.m_49966_(), 2);

            // Gabled roof
            for (int z = hwZ0 - 1; z <= hwZ1 + 2; z++) {
                // Gable ends and the front overhang use the wall brick; the rest uses roof tiles
                boolean isTrim = (z == hwZ0 - 1 || z == hwZ1 + 2 || z == hwZ1 + 1);
                // Rows run from one past the north wall to two past the south wall, so the roof
                // also covers the balcony row at hwZ1+1.
                BlockState roofMat = isTrim ? sb : ash;
                for (int dx = -5; dx <= 5; dx++) {
                    // Height drops one block per block of distance from the ridge. dx = 0 gives
                    // py+12. dx = ±4, the wall line, gives py+8, resting on the upper walls that
                    // end at py+7. dx = ±5 gives the eaves at py+7.
                    int dist = Math.abs(dx); int y = py + 7 + (5 - dist);
                    BlockPos rp1 = new BlockPos(hx + dx, y, z); if (bounds.m_71051_(rp1)) level.m_7731_(rp1, roofMat, 2);
                    // Only the two end rows get gable planks. Because of the vy >= py+7 test, the
                    // fill actually spans py+7 up to one block below the roof line.
                    for (int vy = py + 5; vy < y; vy++) { BlockPos vp = new BlockPos(hx + dx, vy, z); if (bounds.m_71051_(vp) && (z == hwZ0 - 1 || z == hwZ1 + 2) && dist <= 4 && vy >= py + 7) level.m_7731_(vp, wp, 2); }
                }
            }
            // Ridge Lanterns
            BlockPos ro1 = new BlockPos(hx, py + 11, hwZ1 + 2), ro2 = new BlockPos(hx, py + 11, hwZ0 - 1);
            // Placed after the gable fill, so each lantern replaces the plank at py+11, directly
            // under the ridge.
            if (bounds.m_71051_(ro1)) level.m_7731_(ro1, (BlockState)Blocks.f_50681_.m_49966_().m_61124_(LanternBlock.f_153459_, true), 2); if (bounds.m_71051_(ro2)) level.m_7731_(ro2, (BlockState)Blocks.f_50681_.m_49966_().m_61124_(LanternBlock.f_153459_, true), 2);

            // Chimney
            int cx = hx + 3, cz = hz - 2;
            // Runs after the roof, so the shaft replaces the roof block in its column; at dx = 3
            // the roof sits at py+9. The top block at py+12 is level with the ridge, and wslab
            // caps it at py+13.
            for (int y = py + 6; y <= py + 13; y++) { BlockPos cp = new BlockPos(cx, y, cz); if (bounds.m_71051_(cp)) { if (y == py + 12) level.m_7731_(cp, (BlockState)Blocks.f_50683_.m_49966_().m_61124_(CampfireBlock.f_51227_, true), 2); else if (y == py + 13) level.m_7731_(cp, wslab, 2); else level.m_7731_(cp, sb, 2); } }

            // Entrance porch
            for (int x = hx - 1; x <= hx + 1; x++) { BlockPos ap = new BlockPos(x, py, hwZ1 + 1); if (bounds.m_71051_(ap)) level.m_7731_(ap, sb, 2); }
            BlockPos awl = new BlockPos(hx - 1, py + 1, hwZ1 + 1), awr = new BlockPos(hx + 1, py + 1, hwZ1 + 1); if (bounds.m_71051_(awl)) level.m_7731_(awl, Blocks.f_50276_.m_49966_(), 2); if (bounds.m_71051_(awr)) level.m_7731_(awr, Blocks.f_50276_.m_49966_(), 2);
            BlockPos sl = new BlockPos(hx, py + 3, hwZ1 + 1); if (bounds.m_71051_(sl)) level.m_7731_(sl, Blocks.f_50681_.m_49966_(), 2);

            // The bed stands on the upper floor at py+5, next to the pantry chest at hx-1, hz-3.
            BlockPos bf = new BlockPos(hx - 2, py + 5, hz - 2); placeBed(level, bounds, bf, Direction.NORTH, bb);
            BlockPos bc = new BlockPos(hx - 1, py + 5, hz - 3); if (bounds.m_71051_(bc)) { level.m_7731_(bc, Blocks.f_50087_.m_49966_(), 2); populatePantryChest(level, bc, random); }
            // lt is one block above the tops of the upper walls, in the roof space. ldl hangs just
            // under the upper floor.
            BlockPos lt = new BlockPos(hx, py + 8, hz); if (bounds.m_71051_(lt)) level.m_7731_(lt, Blocks.f_50681_.m_49966_(), 2);
            BlockPos ldl = new BlockPos(hx, py + 3, hz); if (bounds.m_71051_(ldl)) level.m_7731_(ldl, Blocks.f_50681_.m_49966_(), 2);

            // Some props in each variant stand outside the walls, at hwX0-1, hwX0-2 or hwX1+2.
            // Only one variant branch runs for a house, so branches may reuse spots, such as hx+2,
            // hz-3.
            if (variant == 0) {
                // HEARTH
                BlockPos bh = new BlockPos(hx - 3, py + 1, hz); if (bounds.m_71051_(bh)) level.m_7731_(bh, Blocks.f_50683_.m_49966_(), 2);
                BlockPos cs1 = new BlockPos(hx + 2, py + 1, hz - 3), cs2 = new BlockPos(hx + 2, py + 2, hz - 3); if (bounds.m_71051_(cs1)) level.m_7731_(cs1, Blocks.f_50078_.m_49966_(), 2); if (bounds.m_71051_(cs2)) level.m_7731_(cs2, Blocks.f_50078_.m_49966_(), 2);
                BlockPos dt = new BlockPos(hx - 1, py + 1, hz + 2); if (bounds.m_71051_(dt)) { level.m_7731_(dt, wslab, 2); level.m_7731_(dt.m_7918_(0, 0, 1), (BlockState) wstairs.m_61124_(StairBlock.f_56841_, Direction.NORTH), 2); }
                BlockPos st3 = new BlockPos(hwX0 - 1, py + 1, hwZ1 - 1), st4 = new BlockPos(hwX0 - 1, py + 1, hwZ1 - 2), st5 = new BlockPos(hwX0 - 1, py + 2, hwZ1 - 1); if (bounds.m_71051_(st3)) level.m_7731_(st3, hay, 2); if (bounds.m_71051_(st4)) level.m_7731_(st4, hay, 2); if (bounds.m_71051_(st5)) level.m_7731_(st5, hay, 2);
            } else if (variant == 1) {
                // ANVIL
                BlockPos na = new BlockPos(hwX0 - 2, py + 1, hz); BlockPos nf = new BlockPos(hwX0 - 2, py + 1, hz - 1); BlockPos nl = new BlockPos(hwX0 - 2, py + 1, hz + 1); BlockPos nw = new BlockPos(hwX0 - 2, py + 1, hz + 2); BlockPos nsg = new BlockPos(hwX0 - 1, py + 1, hz + 2); BlockPos nst = new BlockPos(hwX0 - 1, py + 1, hz - 1);
                if (bounds.m_71051_(na)) level.m_7731_(na, Blocks.f_50322_.m_49966_(), 2); if (bounds.m_71051_(nf)) level.m_7731_(nf, Blocks.f_50620_.m_49966_(), 2); if (bounds.m_71051_(nl)) level.m_7731_(nl, Blocks.f_152477_.m_49966_(), 2); if (bounds.m_71051_(nw)) level.m_7731_(nw, (BlockState)Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 2); if (bounds.m_71051_(nsg)) level.m_7731_(nsg, Blocks.f_50623_.m_49966_(), 2); if (bounds.m_71051_(nst)) level.m_7731_(nst, Blocks.f_50625_.m_49966_(), 2);
                BlockPos wr = new BlockPos(hx + 2, py + 1, hz - 3); if (bounds.m_71051_(wr)) level.m_7731_(wr, ((Block) ModBlocks.DRAGON_HORN_RACK.get()).m_49966_(), 2);
                // Loot is written only when the placed block yields a ChestBlockEntity; otherwise
                // the chest stays empty. Item counts come from random, so they can differ between
                // calls even when the variant is the same.
                BlockPos fchest = new BlockPos(hx + 2, py + 1, hz - 2); if (bounds.m_71051_(fchest)) { level.m_7731_(fchest, Blocks.f_50087_.m_49966_(), 2); BlockEntity be = level.m_7702_(fchest); if (be instanceof ChestBlockEntity ch) { ch.m_6836_(0, new ItemStack(Items.f_42416_, 6 + random.m_188503_(8))); ch.m_6836_(1, new ItemStack(Items.f_42413_, 8 + random.m_188503_(8))); ch.m_6836_(2, new ItemStack((ItemLike) ModItems.DRAKECOIN.get(), 4 + random.m_188503_(6))); ch.m_6836_(3, new ItemStack(Items.f_42383_)); } }
            } else if (variant == 2) {
                // TIMBER
                BlockPos t1 = new BlockPos(hwX1 + 2, py + 1, hz), t2 = new BlockPos(hwX1 + 2, py + 1, hz + 1), t3 = new BlockPos(hwX1 + 2, py + 2, hz), t4 = new BlockPos(hwX1 + 2, py + 2, hz + 1); if (bounds.m_71051_(t1)) level.m_7731_(t1, wsl, 2); if (bounds.m_71051_(t2)) level.m_7731_(t2, wsl, 2); if (bounds.m_71051_(t3)) level.m_7731_(t3, wsl, 2); if (bounds.m_71051_(t4)) level.m_7731_(t4, Blocks.f_50184_.m_49966_(), 2);
                BlockPos st1 = new BlockPos(hwX1 + 2, py + 1, hz - 1); if (bounds.m_71051_(st1)) level.m_7731_(st1, Blocks.f_50679_.m_49966_(), 2);
                BlockPos bb1 = new BlockPos(hx - 3, py + 1, hz - 2); if (bounds.m_71051_(bb1)) level.m_7731_(bb1, Blocks.f_50618_.m_49966_(), 2);
                // Same rule as the ANVIL chest: loot is added only if the block entity is a
                // ChestBlockEntity.
                BlockPos tchest = new BlockPos(hx - 3, py + 1, hz - 3); if (bounds.m_71051_(tchest)) { level.m_7731_(tchest, Blocks.f_50087_.m_49966_(), 2); BlockEntity be = level.m_7702_(tchest); if (be instanceof ChestBlockEntity ch) { ch.m_6836_(0, new ItemStack(((Block)ModBlocks.ASHWOOD_LOG.get()).m_5456_(), 12 + random.m_188503_(16))); ch.m_6836_(1, new ItemStack(Items.f_42386_)); ch.m_6836_(2, new ItemStack((ItemLike) ModItems.DRAKECOIN.get(), 3 + random.m_188503_(5))); } }
            } else {
                // CULINARY
                BlockPos cs = new BlockPos(hx - 3, py + 1, hz), cc = new BlockPos(hx - 3, py + 1, hz + 1); if (bounds.m_71051_(cs)) level.m_7731_(cs, Blocks.f_50619_.m_49966_(), 2); if (bounds.m_71051_(cc)) level.m_7731_(cc, (BlockState)Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 2);
                BlockPos tbl = new BlockPos(hx + 2, py + 1, hz - 2), fp = new BlockPos(hx + 2, py + 2, hz - 2); if (bounds.m_71051_(tbl)) level.m_7731_(tbl, wp, 2); if (bounds.m_71051_(fp)) level.m_7731_(fp, Blocks.f_50145_.m_49966_(), 2);
                BlockPos fb1 = new BlockPos(hx + 2, py + 1, hz), fb2 = new BlockPos(hx + 2, py + 1, hz + 1); if (bounds.m_71051_(fb1)) level.m_7731_(fb1, Blocks.f_50618_.m_49966_(), 2); if (bounds.m_71051_(fb2)) level.m_7731_(fb2, Blocks.f_50618_.m_49966_(), 2);
                // Same rule: no ChestBlockEntity means no loot.
                BlockPos pchest = new BlockPos(hx - 3, py + 1, hz - 3); if (bounds.m_71051_(pchest)) { level.m_7731_(pchest, Blocks.f_50087_.m_49966_(), 2); BlockEntity be = level.m_7702_(pchest); if (be instanceof ChestBlockEntity ch) { ch.m_6836_(0, new ItemStack(Items.f_42406_, 8 + random.m_188503_(8))); ch.m_6836_(1, new ItemStack((ItemLike) ModItems.FLAME_STEAK.get(), 4 + random.m_188503_(4))); ch.m_6836_(2, new ItemStack(Items.f_42410_, 6 + random.m_188503_(6))); ch.m_6836_(3, new ItemStack(Items.f_42501_, 4 + random.m_188503_(4))); ch.m_6836_(4, new ItemStack((ItemLike) ModItems.DRAKECOIN.get(), 5 + random.m_188503_(5))); } }
            }

            // Residents start on the ground floor, one block either side of the centre. Each spot
            // is checked against bounds separately, so a single call may spawn two, one or no
            // residents.
            BlockPos citizenSpawn1 = new BlockPos(hx - 1, py + 1, hz); BlockPos citizenSpawn2 = new BlockPos(hx + 1, py + 1, hz);
            if (bounds.m_71051_(citizenSpawn1)) spawnResident(level, et, citizenSpawn1, cityId);
            if (bounds.m_71051_(citizenSpawn2)) spawnResident(level, et, citizenSpawn2, cityId);
        }
    }
}
