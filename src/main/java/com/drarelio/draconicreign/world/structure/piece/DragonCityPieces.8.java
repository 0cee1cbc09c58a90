package com.drarelio.draconicreign.world.structure.piece;

import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkFarmerEntity;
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
import net.minecraft.world.level.block.BeetrootBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CarrotBlock;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.PotatoBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class DragonCityPieces {

	public static class CityPiece extends StructurePiece {

		private void populateBarnStorageChest(WorldGenLevel level, BlockPos pos, RandomSource random) {
			BlockEntity be = level.m_7702_(pos);
			if (be instanceof ChestBlockEntity chest) {
				chest.m_6836_(0, new ItemStack(Items.f_42405_, 12 + random.m_188503_(16)));
				chest.m_6836_(1, new ItemStack(Items.f_42129_, 4 + random.m_188503_(6)));
				chest.m_6836_(2, new ItemStack(Items.f_42677_, 2 + random.m_188503_(4)));
				chest.m_6836_(3, new ItemStack(Items.f_42574_));
				chest.m_6836_(4, new ItemStack(Items.f_42655_, 2));
				chest.m_6836_(5, new ItemStack(Items.f_42450_));
				chest.m_6836_(6, new ItemStack((ItemLike) ModItems.DRAKECOIN.get(), 4 + random.m_188503_(6)));
				// Slot 7 is filled only on one branch of the random test, so it may stay empty.
				if (random.m_188499_()) {
					chest.m_6836_(7, new ItemStack(Items.f_42410_, 6 + random.m_188503_(6)));
				}
			}
		}

		private void buildFarmland(WorldGenLevel level, BoundingBox box,
				int minX, int maxX, int minZ, int maxZ, int minY, int cy, int maxY,
				BlockPos pieceCenter, BlockState stone, BlockState brick, EntityType<? extends DragonfolkFarmerEntity> farmerType, String cityId, RandomSource random) {
			// The fill area is the farm rectangle clipped to the box, so each call writes only the
			// overlap. The inclusive bounds make it empty when they do not meet.
			int xStart = Math.max(minX, box.m_162395_());
			int xEnd = Math.min(maxX, box.m_162399_());
			int zStart = Math.max(minZ, box.m_162398_());
			int zEnd = Math.min(maxZ, box.m_162401_());
			BlockState fence = ((Block) ModBlocks.ASHWOOD_FENCE.get()).m_49966_();
			((Block) ModBlocks.ASHWOOD_FENCE_GATE.get()).m_49966_();
			BlockState farmland = Blocks.f_50093_.m_49966_().m_61124_(FarmBlock.f_53243_, 7);
			BlockState water = Blocks.f_49990_.m_49966_();
			// Floor under farmland
			for (int x = xStart; x <= xEnd; x++) {
				for (int z = zStart; z <= zEnd; z++) {
					// Fills downward from just under the ground layer and stops at the first
					// existing state that passes the check, so gaps below the farm are filled
					// without replacing ground already there.
					for (int y = cy - 1; y >= minY; y--) {
						BlockPos pos = new BlockPos(x, y, z);
						if (box.m_71051_(pos)) {
							BlockState existing = level.m_8055_(pos);
							if (existing.m_60804_(level, pos)) break;
							level.m_7731_(pos, stone, 2);
						}
					}
					// Perimeter, gate, canal and walkway layout
					boolean isPerimeter = (x == minX || x == maxX || z == minZ || z == maxZ);
					// The gate is only on the west edge: three z positions within 1 of the
					// midpoint, which uses integer division. It is always also perimeter, so the
					// perimeter branch must test it first.
					boolean isGate = (x == minX && Math.abs(z - (minZ + maxZ) / 2) <= 1);
					// With minX = 0, canals run at x = 4, 13, 22…, and they skip the first and
					// last 4 z rows so they never touch the fence.
					boolean isWaterCanal = !isPerimeter
							&& (x - minX) % 9 == 4
							&& (z - minZ) >= 4 && (z - minZ) <= (maxZ - minZ) - 4;
					// With minX = 0, walkway columns fall at x = 9, 18… (x = 0 is perimeter), and
					// rows fall at every 12th z from minZ. Canals win where the two cross.
					boolean isWalkway = !isPerimeter && !isWaterCanal
							&& ((x - minX) % 9 == 0 || (z - minZ) % 12 == 0);

					BlockPos groundPos = new BlockPos(x, cy, z);
					if (box.m_71051_(groundPos)) {
						if (isWaterCanal) {
							level.m_7731_(groundPos, water, 2);
						} else if (isPerimeter || isWalkway) {
							level.m_7731_(groundPos, Blocks.f_152481_.m_49966_(), 2);
						} else {
							level.m_7731_(groundPos, farmland, 2);
						}
					}

					// Fence and crops above the ground layer
					BlockPos cropPos = new BlockPos(x, cy + 1, z);
					if (box.m_71051_(cropPos)) {
						if (isPerimeter) {
							if (isGate) {
								placeFenceGate(level, box, cropPos, Direction.WEST);
							} else {
								placeFence(level, box, cropPos, fence);
							}
						} else if (isWaterCanal) {
							level.m_7731_(cropPos, Blocks.f_50016_.m_49966_(), 2);
						} else if (isWalkway) {
							level.m_7731_(cropPos, Blocks.f_50016_.m_49966_(), 2);
						} else {
							// Crops come in bands of 12 z rows that cycle through four kinds. Row
							// 0 of each band is a walkway, so a band holds 11 crop rows.
							int plot = ((z - minZ) / 12) % 4;
							BlockState cropState;
							switch (plot) {
								case 0 -> cropState = Blocks.f_50092_.m_49966_().m_61124_(CropBlock.f_52244_, 4 + random.m_188503_(4));
								case 1 -> cropState = Blocks.f_50249_.m_49966_().m_61124_(CarrotBlock.f_52244_, 4 + random.m_188503_(4));
								case 2 -> cropState = Blocks.f_50250_.m_49966_().m_61124_(PotatoBlock.f_52244_, 4 + random.m_188503_(4));
								default -> cropState = Blocks.f_50444_.m_49966_().m_61124_(BeetrootBlock.f_49657_, 2 + random.m_188503_(2));
							}
							level.m_7731_(cropPos, cropState, 2);
						}
					}

					// Air above
					for (int y = cy + 2; y <= maxY; y++) {
						BlockPos airPos = new BlockPos(x, y, z);
						if (box.m_71051_(airPos)) {
							level.m_7731_(airPos, Blocks.f_50016_.m_49966_(), 2);
						}
					}
				}
			}

			// Composter
			BlockPos composter1 = new BlockPos(minX + 3, cy + 1, minZ + 3);
			BlockPos composter2 = new BlockPos(minX + 4, cy + 1, minZ + 3);
			if (box.m_71051_(composter1)) {
				level.m_7731_(composter1, Blocks.f_50715_.m_49966_().m_61124_(ComposterBlock.f_51913_, 3), 2);
			}
			if (box.m_71051_(composter2)) {
				level.m_7731_(composter2, Blocks.f_50715_.m_49966_().m_61124_(ComposterBlock.f_51913_, 5), 2);
			}

			// Only the base is checked against the box. The two blocks stacked above it are
			// written whenever the base is inside.
			BlockPos scarecrowBase = new BlockPos((minX + maxX) / 2, cy + 1, (minZ + maxZ) / 2);
			if (box.m_71051_(scarecrowBase)) {
				level.m_7731_(scarecrowBase, fence, 2);
				level.m_7731_(scarecrowBase.m_7494_(), Blocks.f_50335_.m_49966_(), 2);
				level.m_7731_(scarecrowBase.m_6630_(2), Blocks.f_50143_.m_49966_(), 2);
			}

			BlockPos farmerSpawn1 = new BlockPos(minX + 6, cy + 1, minZ + 8);
			BlockPos farmerSpawn2 = new BlockPos(maxX - 6, cy + 1, maxZ - 8);
			// A farmer spawns only when its position lies in the box, so a box without that
			// position spawns nothing.
			if (box.m_71051_(farmerSpawn1)) {
				spawnResident(level, farmerType, farmerSpawn1, cityId);
			}
			if (box.m_71051_(farmerSpawn2)) {
				spawnResident(level, farmerType, farmerSpawn2, cityId);
			}
		}

		// ---- Granary ----
		private void buildGranary(WorldGenLevel level, BoundingBox box,
				int minX, int maxX, int minZ, int maxZ, int minY, int cy, int maxY,
				BlockPos pieceCenter, BlockState stone, BlockState brick, String cityId, RandomSource random) {
			int xStart = Math.max(minX, box.m_162395_());
			int xEnd = Math.min(maxX, box.m_162399_());
			int zStart = Math.max(minZ, box.m_162398_());
			int zEnd = Math.min(maxZ, box.m_162401_());
			BlockState planks = ((Block) ModBlocks.ASHWOOD_PLANKS.get()).m_49966_();
			BlockState log = ((Block) ModBlocks.ASHWOOD_LOG.get()).m_49966_();
			BlockState roofTile = ((Block) ModBlocks.DECORATIVE_ROOF_TILE.get()).m_49966_();
			BlockState hay = Blocks.f_50335_.m_49966_();
			BlockState barrel = Blocks.f_50618_.m_49966_();
			int midX = (minX + maxX) / 2;
			int midZ = (minZ + maxZ) / 2;
			for (int x = xStart; x <= xEnd; x++) {
				for (int z = zStart; z <= zEnd; z++) {
					for (int y = cy - 1; y >= minY; y--) {
						BlockPos pos = new BlockPos(x, y, z);
						if (box.m_71051_(pos)) {
							BlockState existing = level.m_8055_(pos);
							if (existing.m_60804_(level, pos)) break;
							level.m_7731_(pos, stone, 2);
						}
					}
					boolean isCorner = (x == minX || x == maxX) && (z == minZ || z == maxZ);
					boolean isWall = (x == minX || x == maxX || z == minZ || z == maxZ);
					// Three z positions are doors, but the hinge is right only at midZ - 1.
					// Corners are tested first, so a door never replaces a corner log.
					boolean isDoor = (x == minX && Math.abs(z - midZ) <= 1);
					BlockPos groundPos = new BlockPos(x, cy, z);
					if (box.m_71051_(groundPos)) {
						level.m_7731_(groundPos, planks, 2);
					}
					for (int y = cy + 1; y <= maxY; y++) {
						BlockPos pos = new BlockPos(x, y, z);
						if (!box.m_71051_(pos)) continue;
						if (y <= cy + 5) {
							if (isCorner) {
								level.m_7731_(pos, log, 2);
							} else if (isDoor && (y == cy + 1 || y == cy + 2)) {
								DoorHingeSide hinge = (z == midZ - 1) ? DoorHingeSide.RIGHT : DoorHingeSide.LEFT;
								DoubleBlockHalf half = (y == cy + 1) ? DoubleBlockHalf.LOWER : DoubleBlockHalf.UPPER;
								BlockState doorState = ((Block) ModBlocks.ASHWOOD_DOOR.get()).m_49966_()
									.m_61124_(DoorBlock.f_52726_, Direction.WEST)
									.m_61124_(DoorBlock.f_52730_, half)
									.m_61124_(DoorBlock.f_52728_, hinge);
								level.m_7731_(pos, doorState, 2);
							} else if (isWall) {
								// On each wall this puts one block at cy + 3 in the middle column
								// or row.
								if (y == cy + 3 && ((x == midX) || (z == midZ))) {
									level.m_7731_(pos, Blocks.f_50058_.m_49966_(), 2);
								} else {
									level.m_7731_(pos, planks, 2);
								}
							} else {
								level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
							}
						} else if (y == cy + 6) {
							// Loft floors at both ends inside the walls
							if (!isWall && (x <= minX + 6 || x >= maxX - 6)) {
								level.m_7731_(pos, planks, 2);
							} else {
								level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
							}
						} else {
							int distFromCenter = Math.abs(x - midX);
							// The roof narrows by 2 per level upward. At y = maxY it spans |x -
							// midX| <= 2, and one level lower it spans <= 4, over the full z
							// depth.
							int maxDistForY = (maxY - y + 1) * 2;
							if (distFromCenter <= maxDistForY) {
								level.m_7731_(pos, roofTile, 2);
							} else {
								level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
							}
						}
					}
				}
			}
			for (int dx = -4; dx <= 4; dx++) {
				for (int dz = -4; dz <= 4; dz++) {
					int dist = Math.max(Math.abs(dx), Math.abs(dz));
					// This is a stepped pile measured by Chebyshev distance: the center column is
					// 4 high, the ring at distance 3 is 1 high, and the ring at distance 4 is 0.
					// It runs after the shell, so it overwrites interior blocks.
					int stackH = Math.max(0, 4 - dist);
					for (int h = 1; h <= stackH; h++) {
						BlockPos hp = new BlockPos(midX + dx, cy + h, midZ + dz);
						if (box.m_71051_(hp)) {
							level.m_7731_(hp, hay, 2);
						}
					}
				}
			}
			// Barrels stand every 3 z along the inner east side, two high. Only the lower position
			// is checked against the box.
			for (int z = minZ + 3; z <= maxZ - 3; z += 3) {
				BlockPos bp = new BlockPos(maxX - 2, cy + 1, z);
				if (box.m_71051_(bp)) {
					level.m_7731_(bp, barrel, 2);
					level.m_7731_(bp.m_7494_(), barrel, 2);
				}
			}
			// The lantern is placed last, so it replaces whatever the shell loop put at cy + 7.
			BlockPos lanternPos = new BlockPos(midX, cy + 7, midZ);
			if (box.m_71051_(lanternPos)) {
				level.m_7731_(lanternPos, Blocks.f_50681_.m_49966_(), 2);
			}
		}

	}
}
