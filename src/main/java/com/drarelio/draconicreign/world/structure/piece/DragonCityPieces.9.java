package com.drarelio.draconicreign.world.structure.piece;
import com.drarelio.draconicreign.entity.dragonfolk.AbstractDragonfolkEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkCitizenEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkTraderEntity;
import com.drarelio.draconicreign.registry.ModBlocks;
import com.drarelio.draconicreign.registry.ModEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class DragonCityPieces {

    public static class CityPiece extends StructurePiece {

        private void buildVillagePathsAndProps(WorldGenLevel level, BoundingBox box, int minX, int maxX, int minZ, int maxZ, int cy, BlockState stone, BlockState brick, BlockState brazier, BlockState banner, String civId, EntityType<? extends DragonfolkTraderEntity> traderType, String cityId, RandomSource random) {
            // Integer division truncates, so minX=10 and maxX=201 give a centre of 105.
            final int cx = (minX + maxX) / 2;
            final int cz = (minZ + maxZ) / 2;

            // Clamping to box means only columns this call can write are visited. If the district
            // and box do not overlap, the start is past the end and the loops do not run.
            final int xStart = Math.max(minX, box.m_162395_());
            final int xEnd = Math.min(maxX, box.m_162399_());
            final int zStart = Math.max(minZ, box.m_162398_());
            final int zEnd = Math.min(maxZ, box.m_162401_());

            final BlockState path = Blocks.f_152481_.m_49966_();
            final BlockState cobble = Blocks.f_50652_.m_49966_();
            final BlockState mossy = Blocks.f_50079_.m_49966_();
            final BlockState gravel = Blocks.f_49994_.m_49966_();
            final BlockState fence = ModBlocks.ASHWOOD_FENCE.get().m_49966_();

            for (int x = xStart; x <= xEnd; x++) {
                for (int z = zStart; z <= zEnd; z++) {
                    final int relX = x - cx;
                    final int relZ = z - cz;

                    // Every strip is 5 blocks wide and given as offsets from the centre. Where
                    // strips overlap, the cell is simply paved once.
                    final boolean isCastleArmW = relZ >= -37 && relZ <= -33 && relX >= -72 && relX <= -6;
                    final boolean isCastleTurnW = relX >= -74 && relX <= -70 && relZ >= -78 && relZ <= -33;
                    final boolean isCastleArmE = relZ >= -37 && relZ <= -33 && relX >= 6 && relX <= 72;
                    final boolean isCastleTurnE = relX >= 70 && relX <= 74 && relZ >= -78 && relZ <= -33;
                    final boolean isCross1 = relZ >= -17 && relZ <= -13 && relX >= -94 && relX <= 94;
                    final boolean isCross2 = relZ >= 18 && relZ <= 22 && relX >= -80 && relX <= 80;
                    final boolean isAlleyW = relX >= -56 && relX <= -52 && relZ >= -75 && relZ <= 22;
                    final boolean isAlleyE = relX >= 52 && relX <= 56 && relZ >= -75 && relZ <= 22;
                    final boolean isSouthBranchW = relZ >= 44 && relZ <= 48 && relX >= -35 && relX <= -6;
                    final boolean isSouthBranchE = relZ >= 44 && relZ <= 48 && relX >= 6 && relX <= 68;

                    boolean isPath = isCastleArmW || isCastleTurnW || isCastleArmE || isCastleTurnE || isCross1 || isCross2
                            || isAlleyW || isAlleyE || isSouthBranchW || isSouthBranchE;

                    if (isPath) {
                        BlockPos pathPos = new BlockPos(x, cy, z);
                        // Strip cells with |relX| of 6 or less are paved only north of relZ -40,
                        // so the arms that start at ±6 are actually laid from ±7 outward.
                        if (box.m_71051_(pathPos) && (Math.abs(relX) > 6 || relZ < -40)) {
                            // Material is chosen from the world coordinates rather than from
                            // random, so the pattern does not depend on the random stream and
                            // matches across separate calls. For example, x=3, z=4 gives 21+52=73,
                            // so r is 3 and the block is gravel. Across r, cobble gets 2 in 10,
                            // mossy and gravel 1 in 10 each, and path the remaining 6.
                            int r = Math.abs(x * 7 + z * 13) % 10;
                            BlockState pMat;
                            switch (r) {
                                case 0:
                                case 1:
                                    pMat = cobble;
                                    break;
                                case 2:
                                    pMat = mossy;
                                    break;
                                case 3:
                                    pMat = gravel;
                                    break;
                                default:
                                    pMat = path;
                                    break;
                            }
                            level.m_7731_(pathPos, pMat, 2);
                            // The three blocks above each paved cell are cleared, but only where
                            // the current state fails the m_60804_ test.
                            for (int y = cy + 1; y <= cy + 3; y++) {
                                BlockPos airP = new BlockPos(x, y, z);
                                if (box.m_71051_(airP) && !level.m_8055_(airP).m_60804_(level, airP)) {
                                    level.m_7731_(airP, Blocks.f_50016_.m_49966_(), 2);
                                }
                            }
                        }
                    }
                }
            }

            buildWaterWell(level, box, cx - 18, cy, cz + 5, stone, brick);
            buildHayPyramid(level, box, cx + 14, cy, cz + 30);
            buildHayPyramid(level, box, cx - 28, cy, cz + 34);
            buildLogPile(level, box, cx - 18, cy, cz - 5);
            buildLogPile(level, box, cx + 18, cy, cz - 5);

            // Each post sits on a strip centreline. -54 is the middle of the alleys (-56..-52),
            // -35 of the castle arms, -15 of the first cross street, 20 of the second, and 46 of
            // the south branches.
            int[][] lampposts = {{-54, -35}, {54, -35}, {-54, -15}, {54, -15}, {-54, 20}, {54, 20}, {-20, 46}, {20, 46}};
            for (int[] lp : lampposts) {
                BlockPos postBase = new BlockPos(cx + lp[0], cy + 1, cz + lp[1]);
                // Only the base is tested against box. The fence and brazier above it are written
                // whenever the base is inside.
                if (box.m_71051_(postBase)) {
                    level.m_7731_(postBase, brick, 2);
                    level.m_7731_(postBase.m_7494_(), fence, 2);
                    level.m_7731_(postBase.m_6630_(2), brazier, 2);
                }
            }

            buildMarketStalls(level, box, cx, cy, cz, civId, traderType, cityId, random);
            buildDragonFountain(level, box, cx, cy, cz + 10, stone, brick, civId);
            buildCivicGreenery(level, box, cx, cy, cz, civId);

            BlockPos noticePos = new BlockPos(cx + 6, cy + 1, cz - 10);
            if (box.m_71051_(noticePos)) {
                level.m_7731_(noticePos, ModBlocks.CITY_NOTICE_BOARD.get().m_49966_()
                        .m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.WEST), 2);
                // The log goes under the board at cy, replacing the ground block there.
                level.m_7731_(noticePos.m_7495_(), ModBlocks.ASHWOOD_LOG.get().m_49966_(), 2);
            }

            spawnCityPets(level, box, cx, cy, cz, civId, cityId);

            // Any civId other than the two named falls back to the emberkin citizen.
            final EntityType<? extends DragonfolkCitizenEntity> plazaCitizenType = switch (civId) {
                case "frostborn" -> ModEntityTypes.FROSTBORN_CITIZEN.get();
                case "stormkin" -> ModEntityTypes.STORM_CITIZEN.get();
                default -> ModEntityTypes.EMBERKIN_CITIZEN.get();
            };
            // The first two spots flank the fountain centre at cz+10, and the last stands next to
            // the notice board.
            BlockPos[] plazaSpots = {
                    new BlockPos(cx - 2, cy + 1, cz + 10),
                    new BlockPos(cx + 2, cy + 1, cz + 10),
                    new BlockPos(cx - 10, cy + 1, cz - 18),
                    new BlockPos(cx + 8, cy + 1, cz - 18),
                    new BlockPos(cx + 7, cy + 1, cz - 10),
            };
            // A spot spawns only when box contains it, so a call whose box misses the spot adds no
            // resident there.
            for (BlockPos spot : plazaSpots) {
                if (box.m_71051_(spot)) {
                    spawnResident(level, plazaCitizenType, spot, cityId);
                }
            }
        }

        /**
         * The well is a 5 by 5 pad at cy with a brick rim and an inner 3 by 3 of f_49990_ over
         * stone. It has two-high fence posts at the corners, a 5 by 5 roof at cy+3 resting on the
         * posts, and a centre block at cy+2.
         */
        private void buildWaterWell(WorldGenLevel level, BoundingBox box, int wx, int cy, int wz, BlockState stone, BlockState brick) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos p = new BlockPos(wx + dx, cy, wz + dz);
                    if (!box.m_71051_(p)) {
                        continue;
                    }
                    boolean isEdge = Math.abs(dx) == 2 || Math.abs(dz) == 2;
                    if (isEdge) {
                        level.m_7731_(p, brick, 2);
                    } else {
                        level.m_7731_(p, Blocks.f_49990_.m_49966_(), 2);
                        level.m_7731_(p.m_7495_(), stone, 2);
                    }
                }
            }

            int[][] corners = {{-2, -2}, {-2, 2}, {2, -2}, {2, 2}};
            for (int[] c : corners) {
                BlockPos post = new BlockPos(wx + c[0], cy + 1, wz + c[1]);
                if (box.m_71051_(post)) {
                    level.m_7731_(post, ModBlocks.ASHWOOD_FENCE.get().m_49966_(), 2);
                    level.m_7731_(post.m_7494_(), ModBlocks.ASHWOOD_FENCE.get().m_49966_(), 2);
                }
            }

            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos rp = new BlockPos(wx + dx, cy + 3, wz + dz);
                    if (box.m_71051_(rp)) {
                        level.m_7731_(rp, ModBlocks.DECORATIVE_ROOF_TILE.get().m_49966_(), 2);
                    }
                }
            }

            BlockPos wellLantern = new BlockPos(wx, cy + 2, wz);
            if (box.m_71051_(wellLantern)) {
                level.m_7731_(wellLantern, Blocks.f_50681_.m_49966_(), 2);
            }
        }

        /**
         * The pile is a 3 by 3 layer at cy+1 with one f_50681_ block on the centre.
         */
        private void buildHayPyramid(WorldGenLevel level, BoundingBox box, int hx, int cy, int hz) {
            BlockState hay = Blocks.f_50335_.m_49966_();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos p = new BlockPos(hx + dx, cy + 1, hz + dz);
                    if (box.m_71051_(p)) {
                        level.m_7731_(p, hay, 2);
                    }
                }
            }
            BlockPos top = new BlockPos(hx, cy + 2, hz);
            if (box.m_71051_(top)) {
                level.m_7731_(top, Blocks.f_50681_.m_49966_(), 2);
            }
        }

        /**
         * The pile is 3 wide and 2 deep, from lz to lz+1 rather than centred on lz, with one log
         * on top of the front middle.
         */
        private void buildLogPile(WorldGenLevel level, BoundingBox box, int lx, int cy, int lz) {
            BlockState log = ModBlocks.STRIPPED_ASHWOOD_LOG.get().m_49966_();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = 0; dz <= 1; dz++) {
                    BlockPos p = new BlockPos(lx + dx, cy + 1, lz + dz);
                    if (box.m_71051_(p)) {
                        level.m_7731_(p, log, 2);
                    }
                }
            }
            BlockPos topLog = new BlockPos(lx, cy + 2, lz);
            if (box.m_71051_(topLog)) {
                level.m_7731_(topLog, log, 2);
            }
        }

        /**
         * The head lies one step toward facing from the foot. Each half is tested against box
         * separately, so a bed on the box edge can end up with only one half.
         */
        private void placeBed(WorldGenLevel level, BoundingBox box, BlockPos footPos, Direction facing, BlockState bedBlockState) {
            BlockPos headPos = footPos.m_121945_(facing);
            BlockState footState = bedBlockState.m_61124_(BedBlock.f_54117_, facing).m_61124_(BedBlock.f_49440_, BedPart.FOOT);
            BlockState headState = bedBlockState.m_61124_(BedBlock.f_54117_, facing).m_61124_(BedBlock.f_49440_, BedPart.HEAD);
            if (box.m_71051_(footPos)) {
                level.m_7731_(footPos, footState, 2);
            }
            if (box.m_71051_(headPos)) {
                level.m_7731_(headPos, headState, 2);
            }
        }

        /**
         * Connection flags are worked out here from whatever is already beside pos, and each fence
         * neighbour also gets its facing side set, so both halves of a join agree. Neighbours
         * outside box are read but never written. Non-fence neighbours that allow a connection are
         * left unchanged.
         */
        private void placeFence(WorldGenLevel level, BoundingBox box, BlockPos pos, BlockState fence) {
            if (!box.m_71051_(pos)) {
                return;
            }
            BlockState state = fence;
            for (Direction dir : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}) {
                BlockPos nPos = pos.m_121945_(dir);
                BlockState nState = level.m_8055_(nPos);
                if (canFenceConnect(nState, dir)) {
                    state = state.m_61124_(PipeBlock.f_55154_.get(dir), true);
                    if (nState.m_60734_() instanceof FenceBlock && box.m_71051_(nPos)) {
                        BlockState updatedNeighbor = nState.m_61124_(PipeBlock.f_55154_.get(dir.m_122424_()), true);
                        level.m_7731_(nPos, updatedNeighbor, 2);
                    }
                }
            }
            level.m_7731_(pos, state, 2);
        }

        /**
         * A gate joins only along its wall line, so a gate facing east or west connects to the
         * north and south and never to the east or west.
         */
        private static boolean canFenceConnect(BlockState state, Direction toNeighborDir) {
            Block block = state.m_60734_();
            if (block instanceof FenceBlock) {
                return true;
            }
            if (block instanceof FenceGateBlock) {
                Direction gateFacing = state.m_61143_(FenceGateBlock.f_54117_);
                if ((gateFacing == Direction.EAST || gateFacing == Direction.WEST) && (toNeighborDir == Direction.NORTH || toNeighborDir == Direction.SOUTH)) {
                    return true;
                }
                if ((gateFacing == Direction.NORTH || gateFacing == Direction.SOUTH) && (toNeighborDir == Direction.EAST || toNeighborDir == Direction.WEST)) {
                    return true;
                }
                return false;
            }
            // Any other state connects when it passes m_280296_ and fails m_60795_, except leaves.
            return state.m_280296_() && !state.m_60795_() && !(block instanceof LeavesBlock);
        }

        private void placeFenceGate(WorldGenLevel level, BoundingBox box, BlockPos pos, Direction facing) {
            if (!box.m_71051_(pos)) {
                return;
            }
            BlockState gateState = ModBlocks.ASHWOOD_FENCE_GATE.get().m_49966_()
                    .m_61124_(FenceGateBlock.f_54117_, facing)
                    .m_61124_(FenceGateBlock.f_53341_, false);
            level.m_7731_(pos, gateState, 2);
            Direction[] connectingDirs = (facing == Direction.EAST || facing == Direction.WEST)
                    ? new Direction[]{Direction.NORTH, Direction.SOUTH}
                    : new Direction[]{Direction.EAST, Direction.WEST};
            // Only fences on the gate's wall line are updated to point back at it; other
            // neighbours are not touched.
            for (Direction dir : connectingDirs) {
                BlockPos nPos = pos.m_121945_(dir);
                if (box.m_71051_(nPos)) {
                    BlockState nState = level.m_8055_(nPos);
                    if (nState.m_60734_() instanceof FenceBlock) {
                        BlockState updated = nState.m_61124_(PipeBlock.f_55154_.get(dir.m_122424_()), true);
                        level.m_7731_(nPos, updated, 2);
                    }
                }
            }
        }

        /**
         * This builds a hollow shell from cy to maxY. Wall columns are brick for their full
         * height, because the wall test comes first and so the roof row at the edge stays brick.
         * Inside, the floor is stone, the top layer is roof tile and everything between is air.
         */
        private void buildDefaultBuilding(WorldGenLevel level, BoundingBox box, int minX, int maxX, int minZ, int maxZ, int minY, int cy, int maxY, BlockState stone, BlockState brick) {
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    for (int y = cy; y <= maxY; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (!box.m_71051_(p)) {
                            continue;
                        }
                        boolean wall = x == minX || x == maxX || z == minZ || z == maxZ;
                        if (wall) {
                            level.m_7731_(p, brick, 2);
                        } else if (y == cy) {
                            level.m_7731_(p, stone, 2);
                        } else if (y == maxY) {
                            level.m_7731_(p, ModBlocks.DECORATIVE_ROOF_TILE.get().m_49966_(), 2);
                        } else {
                            level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                        }
                    }
                }
            }
        }

        /**
         * The mob is centred on the block with +0.5. If m_20615_ returns null, nothing is spawned.
         */
        private void spawnAnimal(WorldGenLevel level, EntityType<? extends Mob> type, BlockPos pos) {
            Mob entity = type.m_20615_(level.m_6018_());
            if (entity != null) {
                entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0f, 0.0f);
                entity.m_21530_();
                entity.m_6518_(level, level.m_6436_(pos), MobSpawnType.STRUCTURE, null, null);
                level.m_7967_(entity);
            }
        }

        private void spawnResident(WorldGenLevel level, EntityType<? extends AbstractDragonfolkEntity> type, BlockPos pos, String cityId) {
            AbstractDragonfolkEntity entity = type.m_20615_(level.m_6018_());
            if (entity != null) {
                // The mob is centred on the block with +0.5, the same as in spawnAnimal.
                entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0f, 0.0f);
                // City and persistence are set before the spawn is finalized.
                entity.setCityId(cityId);
                entity.setCityPersistent(true);
                entity.m_21530_();
                entity.m_6518_(level, level.m_6436_(pos), MobSpawnType.STRUCTURE, null, null);
                level.m_7967_(entity);
            }
        }

        private void spawnTrainingDummy(WorldGenLevel level, BlockPos pos) {
            // Nothing is placed when m_6018_ returns null.
            if (level.m_6018_() == null) {
                return;
            }
            ArmorStand stand = EntityType.f_20529_.m_20615_(level.m_6018_());
            if (stand != null) {
                stand.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0f, 0.0f);
                stand.m_6593_(Component.m_237113_("Training Dummy"));
                stand.m_20340_(false);
                stand.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42129_));
                stand.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42408_));
                stand.m_31675_(true);
                stand.m_31678_(false);
                level.m_7967_(stand);
            }
        }

    }
}
