package com.drarelio.draconicreign.world.structure.piece;
import com.drarelio.draconicreign.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class DragonCityPieces {

    public static class CityPiece extends StructurePiece {

        // ══════════════════════════════════════════════════════
        //  BARN
        // ══════════════════════════════════════════════════════

        private void buildBarn(WorldGenLevel level, BoundingBox box,
                               int minX, int maxX, int minZ, int maxZ,
                               int minY, int cy, int maxY,
                               BlockPos pieceCenter,
                               BlockState stone, BlockState brick, BlockState brazier,
                               String cityId, RandomSource random) {
            // Integer division truncates toward zero: minX = 0, maxX = 47 gives 23, and minX =
            // -47, maxX = 0 gives -23.
            int midX = (minX + maxX) / 2;
            int midZ = (minZ + maxZ) / 2;

            BlockState planks  = ((Block) ModBlocks.ASHWOOD_PLANKS.get()).m_49966_();
            BlockState log     = ((Block) ModBlocks.ASHWOOD_LOG.get()).m_49966_();
            BlockState strip   = ((Block) ModBlocks.STRIPPED_ASHWOOD_LOG.get()).m_49966_();
            BlockState fence   = ((Block) ModBlocks.ASHWOOD_FENCE.get()).m_49966_();
            BlockState fGate   = ((Block) ModBlocks.ASHWOOD_FENCE_GATE.get()).m_49966_();
            BlockState tile    = ((Block) ModBlocks.DECORATIVE_ROOF_TILE.get()).m_49966_();
            BlockState hay     = Blocks.f_50335_.m_49966_();
            BlockState stairs  = ((Block) ModBlocks.ASHWOOD_STAIRS.get()).m_49966_();
            BlockState slab    = ((Block) ModBlocks.ASHWOOD_SLAB.get()).m_49966_();

            // ── Barn footprint ──────────────────────────────────────────────
            int bMinX = midX - 18;
            // The barn is a fixed 37 blocks wide (midX ± 18) whatever the span of minX..maxX; only
            // the box test limits where it is written.
            int bMaxX = midX + 18;
            int bMinZ = minZ + 4;   // barn front wall
            int bMaxZ = maxZ - 4;   // barn back wall

            // ── 1. Foundation & floor ───────────────────────────────────────
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    // Fills downward from just below the floor and stops at the first block for
                    // which m_60804_ is true, so nothing below that block is written. A position
                    // failing the box test is skipped without ending the column.
                    for (int y = cy - 1; y >= minY; y--) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (!box.m_71051_(p)) continue;
                        BlockState existing = level.m_8055_(p);
                        if (existing.m_60804_(level, p)) break;
                        level.m_7731_(p, stone, 2);
                    }
                }
            }
            // Clear interior
            for (int x = bMinX; x <= bMaxX; x++) {
                // Runs before any placement so the walls, beams and furnishings written later are
                // not erased. It starts at cy+1 and leaves the floor row alone.
                for (int z = bMinZ; z <= bMaxZ; z++) {
                    for (int y = cy + 1; y <= maxY; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p))
                            level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
            // Interior floor — center aisle strip + animal paddocks
            for (int x = bMinX; x <= bMaxX; x++) {
                for (int z = bMinZ; z <= bMaxZ; z++) {
                    BlockPos fp = new BlockPos(x, cy, z);
                    if (!box.m_71051_(fp)) continue;
                    // The aisle is five blocks wide. Java % keeps the sign, but (x + z) % 2 is
                    // still 0 exactly for even sums, so the checkerboard holds at negative
                    // coordinates.
                    boolean isAisle = Math.abs(x - midX) <= 2;
                    if (isAisle) {
                        level.m_7731_(fp, (x + z) % 2 == 0
                            ? Blocks.f_50652_.m_49966_()
                            : Blocks.f_152481_.m_49966_(), 2);
                    } else if (z >= bMaxZ - 10) {
                        // This band covers the same z range as the loft floor above. The aisle
                        // test runs first, so the checkered aisle continues under the loft.
                        level.m_7731_(fp, planks, 2); // loft floor section
                    } else {
                        // Picks sums divisible by 4, roughly one block in four. For example, x =
                        // 0, z = 4 gives 28, so that block is hay; negative multiples of 4 also
                        // give 0.
                        level.m_7731_(fp, (x * 3 + z * 7) % 4 == 0 ? hay
                            : Blocks.f_50546_.m_49966_(), 2);
                    }
                }
            }

            // ── 2. Barn walls ───────────────────────────────────────────────
            for (int x = bMinX; x <= bMaxX; x++) {
                for (int z = bMinZ; z <= bMaxZ; z++) {
                    // Gate, pillar and plain wall are tested in that order, so the 5-wide gate cut
                    // (|x - midX| <= 2) wins over any wall block in the front and back rows. Front
                    // corners count as pillars, since z - bMinZ is 0 there.
                    boolean isOuterWall = x == bMinX || x == bMaxX || z == bMinZ || z == bMaxZ;
                    // Side wall pillars every 6 blocks
                    boolean isPillar    = isOuterWall && (x == bMinX || x == bMaxX) && (z - bMinZ) % 6 == 0;
                    // Wide gate openings in the front and back walls
                    boolean isMainGate  = Math.abs(x - midX) <= 2 && (z == bMinZ || z == bMaxZ);
                    for (int y = cy + 1; y <= cy + 7; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (!box.m_71051_(p)) continue;
                        if (isMainGate) {
                            // The clear opening is three blocks tall, cy+1 to cy+3, with the beam
                            // at cy+4 and planks up to cy+7.
                            if (y <= cy + 3)
                                level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                            else if (y == cy + 4)
                                // Beam above gate
                                level.m_7731_(p, ((Block) ModBlocks.CARVED_BEAM.get()).m_49966_(), 2);
                            else
                                level.m_7731_(p, planks, 2);
                        } else if (isPillar) {
                            level.m_7731_(p, log, 2);
                        } else if (isOuterWall) {
                            // Brick runs up to cy+2. Vents at cy+4 and cy+5 fall at offset 3 of
                            // each 6-block bay, midway between pillars.
                            if (y <= cy + 2)
                                level.m_7731_(p, brick, 2);
                            else if (y >= cy + 4 && y <= cy + 5 && (z - bMinZ) % 6 == 3)
                                // Ventilation holes
                                placeFence(level, box, p, fence);
                            else
                                level.m_7731_(p, planks, 2);
                        }
                    }
                }
            }

            // Fence posts with braziers flanking both gates
            for (int[] bg : new int[][]{{bMinZ - 1, -1}, {bMaxZ + 1, 1}}) {
                int gz = bg[0];
                BlockPos pL = new BlockPos(midX - 4, cy + 1, gz);
                BlockPos pR = new BlockPos(midX + 4, cy + 1, gz);
                if (box.m_71051_(pL)) { level.m_7731_(pL, fence, 2); level.m_7731_(pL.m_7494_(), brazier, 2); }
                if (box.m_71051_(pR)) { level.m_7731_(pR, fence, 2); level.m_7731_(pR.m_7494_(), brazier, 2); }
            }

            // ── 3. Interior structure ───────────────────────────────────────
            // Cross-beams (every 6 blocks, running E-W)
            for (int z = bMinZ; z <= bMaxZ; z += 6) {
                // Beams at cy+7 share the top wall row, so spanning bMinX..bMaxX they replace the
                // top wall block at each end.
                for (int x = bMinX; x <= bMaxX; x++) {
                    BlockPos rafter = new BlockPos(x, cy + 7, z);
                    if (box.m_71051_(rafter))
                        level.m_7731_(rafter, ((Block) ModBlocks.CARVED_BEAM.get()).m_49966_(), 2);
                }
                // Hanging lanterns at beam level
                BlockPos chainP = new BlockPos(midX, cy + 6, z);
                BlockPos lantP  = new BlockPos(midX, cy + 5, z);
                if (box.m_71051_(chainP)) level.m_7731_(chainP, Blocks.f_50184_.m_49966_(), 2);
                if (box.m_71051_(lantP))  level.m_7731_(lantP,  (BlockState) Blocks.f_50681_.m_49966_()
                    .m_61124_(LanternBlock.f_153459_, true), 2);
                // Side lanterns
                BlockPos wChain = new BlockPos(midX - 10, cy + 6, z);
                BlockPos wLant  = new BlockPos(midX - 10, cy + 5, z);
                if (box.m_71051_(wChain)) level.m_7731_(wChain, Blocks.f_50184_.m_49966_(), 2);
                if (box.m_71051_(wLant))  level.m_7731_(wLant,  (BlockState) Blocks.f_50681_.m_49966_()
                    .m_61124_(LanternBlock.f_153459_, true), 2);
                BlockPos eChain = new BlockPos(midX + 10, cy + 6, z);
                BlockPos eLant  = new BlockPos(midX + 10, cy + 5, z);
                if (box.m_71051_(eChain)) level.m_7731_(eChain, Blocks.f_50184_.m_49966_(), 2);
                if (box.m_71051_(eLant))  level.m_7731_(eLant,  (BlockState) Blocks.f_50681_.m_49966_()
                    .m_61124_(LanternBlock.f_153459_, true), 2);
            }

            // ── 4. Animal stalls (west and east sides) ─────────────────────
            int[] stallZ = {bMinZ + 6, bMinZ + 12, bMinZ + 18, bMinZ + 24};
            for (int sz : stallZ) {
                // Stall dividers (west side)
                for (int x = bMinX + 1; x <= midX - 3; x++) {
                    BlockPos dp = new BlockPos(x, cy + 1, sz);
                    if (box.m_71051_(dp)) placeFence(level, box, dp, fence);
                }
                // Stall dividers (east side)
                for (int x = midX + 3; x <= bMaxX - 1; x++) {
                    BlockPos dp = new BlockPos(x, cy + 1, sz);
                    if (box.m_71051_(dp)) placeFence(level, box, dp, fence);
                }
            }
            // Fence runs along both sides of the aisle
            for (int z = bMinZ + 2; z <= bMinZ + 28; z++) {
                // Aisle fences at midX ± 3 meet the ends of the stall dividers. Gates fall on the
                // stall-centre offsets, and lantern posts on the divider offsets.
                BlockPos wFront = new BlockPos(midX - 3, cy + 1, z);
                BlockPos eFront = new BlockPos(midX + 3, cy + 1, z);
                // Access gates every 6 blocks
                boolean isGate  = (z - bMinZ) % 6 == 3;
                if (box.m_71051_(wFront)) { if (isGate) placeFenceGate(level, box, wFront, Direction.WEST); else placeFence(level, box, wFront, fence); }
                if (box.m_71051_(eFront)) { if (isGate) placeFenceGate(level, box, eFront, Direction.EAST); else placeFence(level, box, eFront, fence); }
                // Lanterns on fence posts
                if ((z - bMinZ) % 6 == 0) {
                    BlockPos wPostLant = new BlockPos(midX - 3, cy + 2, z);
                    BlockPos ePostLant = new BlockPos(midX + 3, cy + 2, z);
                    if (box.m_71051_(wPostLant)) level.m_7731_(wPostLant, Blocks.f_50681_.m_49966_(), 2);
                    if (box.m_71051_(ePostLant)) level.m_7731_(ePostLant, Blocks.f_50681_.m_49966_(), 2);
                }
            }

            // ── 5. Water & trough setup (center of each stall) ─────────────
            int[] stallCenters = {bMinZ + 3, bMinZ + 9, bMinZ + 15, bMinZ + 21};
            for (int scZ : stallCenters) {
                // West side: trough + water
                BlockPos wTrough = new BlockPos(bMinX + 1, cy + 1, scZ);
                BlockPos wWater  = new BlockPos(bMinX + 1, cy + 1, scZ + 1);
                BlockPos wWallLant = new BlockPos(bMinX + 1, cy + 3, scZ);
                if (box.m_71051_(wTrough)) { level.m_7731_(wTrough, Blocks.f_50715_.m_49966_(), 2); level.m_7731_(wTrough.m_7918_(1, 0, 0), hay, 2); }
                if (box.m_71051_(wWater))  level.m_7731_(wWater, (BlockState) Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 2);
                if (box.m_71051_(wWallLant)) level.m_7731_(wWallLant, Blocks.f_50681_.m_49966_(), 2);
                // East side (mirrored)
                BlockPos eTrough = new BlockPos(bMaxX - 1, cy + 1, scZ);
                BlockPos eWater  = new BlockPos(bMaxX - 1, cy + 1, scZ + 1);
                BlockPos eWallLant = new BlockPos(bMaxX - 1, cy + 3, scZ);
                if (box.m_71051_(eTrough)) { level.m_7731_(eTrough, Blocks.f_50715_.m_49966_(), 2); level.m_7731_(eTrough.m_7918_(-1, 0, 0), hay, 2); }
                if (box.m_71051_(eWater))  level.m_7731_(eWater, (BlockState) Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 2);
                if (box.m_71051_(eWallLant)) level.m_7731_(eWallLant, Blocks.f_50681_.m_49966_(), 2);
            }

            // ── 6. Hayloft (rear section of barn) ──────────────────────────
            // Loft floor at cy+4
            for (int x = bMinX + 2; x <= bMaxX - 2; x++) {
                for (int z = bMaxZ - 10; z <= bMaxZ - 1; z++) {
                    BlockPos lp = new BlockPos(x, cy + 4, z);
                    if (box.m_71051_(lp)) level.m_7731_(lp, planks, 2);
                }
            }
            // Loft access ladder
            for (int dy = 1; dy <= 4; dy++) {
                // The top rung at cy+4 lands in the first loft row, bMaxZ - 10, and is written
                // after the loft floor, so it replaces that plank and leaves the opening to climb
                // through.
                BlockPos ladP = new BlockPos(midX - 4, cy + dy, bMaxZ - 10);
                if (box.m_71051_(ladP))
                    level.m_7731_(ladP, (BlockState) Blocks.f_50155_.m_49966_()
                        .m_61124_(LadderBlock.f_54337_, Direction.SOUTH), 2);
            }
            // Loft lighting
            BlockPos loftLant1 = new BlockPos(midX - 6, cy + 6, bMaxZ - 5);
            BlockPos loftLant2 = new BlockPos(midX + 6, cy + 6, bMaxZ - 5);
            BlockPos loftLant3 = new BlockPos(midX,     cy + 6, bMaxZ - 2);
            if (box.m_71051_(loftLant1)) level.m_7731_(loftLant1, Blocks.f_50681_.m_49966_(), 2);
            if (box.m_71051_(loftLant2)) level.m_7731_(loftLant2, Blocks.f_50681_.m_49966_(), 2);
            if (box.m_71051_(loftLant3)) level.m_7731_(loftLant3, Blocks.f_50681_.m_49966_(), 2);

            // ── 7. Hay storage bales ────────────────────────────────────────
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos hp1 = new BlockPos(midX - 10 + dx, cy + 1, bMaxZ - 5 + dz);
                    // The second stack sits at cy+5, directly on the loft floor; the first is on
                    // the ground floor beneath the loft.
                    BlockPos hp2 = new BlockPos(midX + 10 + dx, cy + 5, bMaxZ - 5 + dz);
                    if (box.m_71051_(hp1)) level.m_7731_(hp1, hay, 2);
                    if (box.m_71051_(hp2)) level.m_7731_(hp2, hay, 2);
                }
            }
            // Stack hay one layer higher
            BlockPos hayTop1 = new BlockPos(midX - 10, cy + 2, bMaxZ - 5);
            BlockPos hayTop2 = new BlockPos(midX + 10, cy + 6, bMaxZ - 5);
            if (box.m_71051_(hayTop1)) level.m_7731_(hayTop1, hay, 2);
            if (box.m_71051_(hayTop2)) level.m_7731_(hayTop2, hay, 2);

            // ── 8. Storage chests (near the back wall, ground and loft) ────
            BlockPos bChest1 = new BlockPos(midX - 3, cy + 1, bMaxZ - 2);
            BlockPos bChest2 = new BlockPos(midX + 3, cy + 1, bMaxZ - 2);
            BlockPos bChest3 = new BlockPos(midX - 3, cy + 5, bMaxZ - 2);
            BlockPos bChest4 = new BlockPos(midX + 3, cy + 5, bMaxZ - 2);
            // Each chest is filled only after its block is placed, and only when it passed the box
            // test.
            if (box.m_71051_(bChest1)) { level.m_7731_(bChest1, Blocks.f_50087_.m_49966_(), 2); populateBarnStorageChest(level, bChest1, random); }
            if (box.m_71051_(bChest2)) { level.m_7731_(bChest2, Blocks.f_50087_.m_49966_(), 2); populateBarnStorageChest(level, bChest2, random); }
            if (box.m_71051_(bChest3)) { level.m_7731_(bChest3, Blocks.f_50087_.m_49966_(), 2); populateBarnStorageChest(level, bChest3, random); }
            if (box.m_71051_(bChest4)) { level.m_7731_(bChest4, Blocks.f_50087_.m_49966_(), 2); populateBarnStorageChest(level, bChest4, random); }

            // ── 9. Barn work station (back wall, west side) ─────────────────
            BlockPos bAnvil = new BlockPos(midX - 6, cy + 1, bMaxZ - 2);
            BlockPos bGrind = new BlockPos(midX - 7, cy + 1, bMaxZ - 2);
            if (box.m_71051_(bAnvil)) level.m_7731_(bAnvil, Blocks.f_50322_.m_49966_(), 2);
            if (box.m_71051_(bGrind)) level.m_7731_(bGrind, Blocks.f_50623_.m_49966_(), 2);
            // Two-high block row on the east side of the back wall
            for (int bx = midX + 6; bx <= midX + 8; bx++) {
                BlockPos barP1 = new BlockPos(bx, cy + 1, bMaxZ - 2);
                BlockPos barP2 = new BlockPos(bx, cy + 2, bMaxZ - 2);
                if (box.m_71051_(barP1)) level.m_7731_(barP1, Blocks.f_50618_.m_49966_(), 2);
                if (box.m_71051_(barP2)) level.m_7731_(barP2, Blocks.f_50618_.m_49966_(), 2);
            }

            // ── 10. Barn roof with gable ends ───────────────────────────────
            for (int z = bMinZ - 1; z <= bMaxZ + 1; z++) {
                // Steep eaves (1 rise per block), flatter ridge (1 rise per 4 blocks)
                boolean isGableTrim = z == bMinZ - 1 || z == bMaxZ + 1;
                BlockState roofMat  = isGableTrim ? brick : tile;
                for (int dx = -19; dx <= 19; dx++) {
                    int dist = Math.abs(dx);
                    // Two slopes meet at dist 14: the outer part climbs 1 per block, the inner
                    // part 1 per 4 blocks. At dx = ±19 the roof is at cy+7, at ±18 (over the
                    // walls) cy+8, at ±14 cy+12, at ±10 cy+13 and at the ridge dx = 0 cy+15; both
                    // branches give cy+12 at dist 14 and 13, so the seam has no step.
                    int y = dist >= 14 ? cy + 7 + (19 - dist) : cy + 12 + (14 - dist) / 4;
                    BlockPos rp = new BlockPos(midX + dx, y, z);
                    if (box.m_71051_(rp)) level.m_7731_(rp, roofMat, 2);
                }
            }

            // ── 11. Animals ─────────────────────────────────────────────────
            // Cows in the west stalls
            for (int scZ : stallCenters) {
                // Animals are added after every block, so they spawn into finished stalls, and
                // each only when its position passes the box test. midX - 9 and midX - 13 lie
                // within the west stalls, which run from bMinX + 1 = midX - 17 to the aisle fence
                // at midX - 3.
                BlockPos cowPos1 = new BlockPos(midX - 9,  cy + 1, scZ);
                BlockPos cowPos2 = new BlockPos(midX - 13, cy + 1, scZ);
                if (box.m_71051_(cowPos1)) spawnAnimal(level, EntityType.f_20557_,    cowPos1);
                if (box.m_71051_(cowPos2)) spawnAnimal(level, EntityType.f_20557_,    cowPos2);
            }
            BlockPos cowExtra1 = new BlockPos(midX - 7, cy + 1, bMinZ + 6);
            if (box.m_71051_(cowExtra1)) spawnAnimal(level, EntityType.f_20557_, cowExtra1);

            // Sheep in the east stalls
            for (int scZ : stallCenters) {
                BlockPos sheepPos1 = new BlockPos(midX + 9,  cy + 1, scZ);
                BlockPos sheepPos2 = new BlockPos(midX + 13, cy + 1, scZ);
                if (box.m_71051_(sheepPos1)) spawnAnimal(level, EntityType.f_20520_, sheepPos1);
                if (box.m_71051_(sheepPos2)) spawnAnimal(level, EntityType.f_20520_, sheepPos2);
            }
            BlockPos sheepExtra1 = new BlockPos(midX + 7, cy + 1, bMinZ + 6);
            if (box.m_71051_(sheepExtra1)) spawnAnimal(level, EntityType.f_20520_, sheepExtra1);

        }

    }
}
