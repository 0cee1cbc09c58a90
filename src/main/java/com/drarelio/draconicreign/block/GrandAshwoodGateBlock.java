package com.drarelio.draconicreign.block;

import com.drarelio.draconicreign.block.entity.GrandAshwoodGateBlockEntity;
import com.drarelio.draconicreign.registry.ModBlocks;
import com.drarelio.draconicreign.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * A 3-wide x 4-tall multiblock gate. Each part is a real {@link GrandAshwoodGateBlock}; parts
 * only differ by {@link #PART_X} / {@link #PART_Y}. Only the center-bottom part carries the
 * block entity and is rendered, while the other parts have no block entity and are invisible.
 */
public class GrandAshwoodGateBlock extends DragonImmuneBlock implements EntityBlock {

	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
	public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
	public static final IntegerProperty PART_X = IntegerProperty.m_61631_("part_x", 0, 2);
	public static final IntegerProperty PART_Y = IntegerProperty.m_61631_("part_y", 0, 3);

	// Closed: a 4-pixel-thick slab centred in the block, oriented by the facing axis.
	private static final VoxelShape CLOSED_NS = Block.m_49796_(0, 0, 6, 16, 16, 10);
	private static final VoxelShape CLOSED_EW = Block.m_49796_(6, 0, 0, 10, 16, 16);

	// Open: half-block shapes for the hinge column, chosen by facing, plus a thin floor sill.
	private static final VoxelShape OPEN_HINGE_NORTH = Block.m_49796_(8, 0, 0, 16, 16, 16);
	private static final VoxelShape OPEN_HINGE_SOUTH = Block.m_49796_(0, 0, 0, 8, 16, 16);
	private static final VoxelShape OPEN_HINGE_EAST = Block.m_49796_(0, 0, 8, 16, 16, 16);
	private static final VoxelShape OPEN_HINGE_WEST = Block.m_49796_(0, 0, 0, 16, 16, 8);
	private static final VoxelShape SILL_NS = Block.m_49796_(0, 0, 6, 16, 2, 10);
	private static final VoxelShape SILL_EW = Block.m_49796_(6, 0, 0, 10, 2, 16);

	public GrandAshwoodGateBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// The default state is the center-bottom part, the only one that gets a block entity and
		// is rendered.
		m_49959_(this.f_49792_.m_61090_()
				.m_61124_(FACING, Direction.NORTH)
				.m_61124_(OPEN, false)
				.m_61124_(POWERED, false)
				.m_61124_(PART_X, 1)
				.m_61124_(PART_Y, 0));
	}

	/** Maps any of this part's blockstate positions to the bottom-center pivot block. */
	public static BlockPos getMasterPos(BlockPos pos, BlockState state) {
		// This is the inverse of getPartPos, so both must use the same right-hand side. With
		// FACING north, right is east: part (2,3) lies 3 up and 1 east of the master, and this
		// walks 3 down and 1 west. Each part's own FACING is used, so all parts must share one.
		int partX = state.m_61143_(PART_X);
		int partY = state.m_61143_(PART_Y);
		Direction facing = state.m_61143_(FACING);
		Direction right = facing.m_122427_();
		int xOffsetFromCenter = partX - 1;
		return pos.m_6625_(partY).m_5484_(right.m_122424_(), xOffsetFromCenter);
	}

	/** Resolves a part's world position given the master and a relative part XY. */
	public static BlockPos getPartPos(BlockPos masterPos, Direction facing, int px, int py) {
		Direction right = facing.m_122427_();
		int xOffsetFromCenter = px - 1;
		// A count of -1 moves the opposite way, so part x 0 sits one step left of the master and
		// part x 2 one step right.
		return masterPos.m_6630_(py).m_5484_(right, xOffsetFromCenter);
	}

	@Override
	public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		Direction facing = state.m_61143_(FACING);
		boolean isOpen = state.m_61143_(OPEN);
		boolean isNS = facing.m_122434_() == Direction.Axis.Z;
		if (!isOpen) {
			return isNS ? CLOSED_NS : CLOSED_EW;
		}
		// Open: only the hinge column (part_x 2) keeps a collision shape.
		int px = state.m_61143_(PART_X);
		if (px == 0 || px == 1) return Shapes.m_83040_();
		return getOpenHingeShape(facing);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		Direction facing = state.m_61143_(FACING);
		boolean isOpen = state.m_61143_(OPEN);
		boolean isNS = facing.m_122434_() == Direction.Axis.Z;
		if (!isOpen) {
			return isNS ? CLOSED_NS : CLOSED_EW;
		}
		// Open: hinge column keeps its shape, the bottom row shows a sill, the rest is empty.
		int px = state.m_61143_(PART_X);
		int py = state.m_61143_(PART_Y);
		if (px == 2) return getOpenHingeShape(facing);
		// The sill exists only in the outline. It has no collision, so entities cross the bottom
		// row freely.
		return py == 0 ? (isNS ? SILL_NS : SILL_EW) : Shapes.m_83040_();
	}

	/** Shape of the hinge column of an open gate, keyed by facing. */
	private static VoxelShape getOpenHingeShape(Direction facing) {
		return switch (facing) {
			case SOUTH -> OPEN_HINGE_SOUTH;
			case EAST -> OPEN_HINGE_EAST;
			case WEST -> OPEN_HINGE_WEST;
			default -> OPEN_HINGE_NORTH;
		};
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
			BlockHitResult hit) {
		BlockPos masterPos = getMasterPos(pos, state);
		BlockState masterState = level.m_8055_(masterPos);
		// A part whose master is gone, as in a partly broken gate, does nothing and lets the
		// interaction pass.
		if (!masterState.m_60713_(this)) return InteractionResult.PASS;
		// The new state comes from the master alone and is written to every part present, which
		// pulls any out-of-step part back in line. Missing cells are skipped.
		boolean newOpen = !masterState.m_61143_(OPEN);
		Direction facing = masterState.m_61143_(FACING);
		for (int px = 0; px < 3; px++) {
			for (int py = 0; py < 4; py++) {
				BlockPos p = getPartPos(masterPos, facing, px, py);
				BlockState s = level.m_8055_(p);
				if (s.m_60713_(this)) {
					// Flag 3 also updates neighbours, which reaches the other parts' neighbour
					// handler. POWERED is unchanged there, so a manual toggle is not undone.
					level.m_7731_(p, s.m_61124_(OPEN, newOpen), 3);
				}
			}
		}
		if (newOpen) {
			level.m_5594_(null, masterPos, SoundEvents.f_12627_, SoundSource.BLOCKS, 1.4f, 0.6f);
			level.m_5594_(null, masterPos, SoundEvents.f_12056_, SoundSource.BLOCKS, 0.9f, 0.55f);
		} else {
			level.m_5594_(null, masterPos, SoundEvents.f_12626_, SoundSource.BLOCKS, 1.4f, 0.6f);
			level.m_5594_(null, masterPos, SoundEvents.f_11668_, SoundSource.BLOCKS, 0.35f, 0.6f);
		}
		level.m_142346_(player, newOpen ? GameEvent.f_157796_ : GameEvent.f_157793_, masterPos);
		// The client gets success and the server consume. Both stop the held item from being used.
		return InteractionResult.m_19078_(level.f_46443_);
	}

	@Override
	public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean movedByPiston) {
		if (level.f_46443_) return;
		BlockPos masterPos = getMasterPos(pos, state);
		BlockState masterState = level.m_8055_(masterPos);
		if (!masterState.m_60713_(this)) return;
		boolean hasSignal = false;
		Direction facing = masterState.m_61143_(FACING);
		// A signal into any of the 12 cells counts, even a cell whose part is missing. The scan
		// stops at the first hit.
		for (int px = 0; px < 3 && !hasSignal; px++) {
			for (int py = 0; py < 4 && !hasSignal; py++) {
				BlockPos p = getPartPos(masterPos, facing, px, py);
				if (level.m_276867_(p)) hasSignal = true;
			}
		}
		// On a power change the gate opens while powered and closes when power is lost.
		if (masterState.m_61143_(POWERED) != hasSignal) {
			// Only a change in power acts. A gate opened by hand stays open while unpowered. A
			// powered gate closed by hand stays closed until power goes off and comes back.
			boolean newOpen = hasSignal;
			for (int px = 0; px < 3; px++) {
				for (int py = 0; py < 4; py++) {
					BlockPos p = getPartPos(masterPos, facing, px, py);
					BlockState s = level.m_8055_(p);
					if (s.m_60713_(this)) {
						level.m_7731_(p, s.m_61124_(POWERED, hasSignal).m_61124_(OPEN, newOpen), 3);
					}
				}
			}
			if (newOpen) {
				level.m_5594_(null, masterPos, SoundEvents.f_12627_, SoundSource.BLOCKS, 1.4f, 0.6f);
			} else {
				level.m_5594_(null, masterPos, SoundEvents.f_12626_, SoundSource.BLOCKS, 1.4f, 0.6f);
			}
			level.m_142346_(null, newOpen ? GameEvent.f_157796_ : GameEvent.f_157793_, masterPos);
		}
	}

	@Override
	public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
		if (!level.f_46443_) {
			BlockPos masterPos = getMasterPos(pos, state);
			Direction facing = state.m_61143_(FACING);
			// Destroy the rest of the parts so the multiblock doesn't leave orphans.
			for (int px = 0; px < 3; px++) {
				for (int py = 0; py < 4; py++) {
					BlockPos p = getPartPos(masterPos, facing, px, py);
					// The part being broken is left to the normal removal.
					if (p.equals(pos)) continue;
					BlockState s = level.m_8055_(p);
					if (s.m_60713_(this)) {
						// The other parts break without drops. The gate drops once, as a single
						// item at the master, and nothing in creative mode.
						level.m_46953_(p, false, player);
					}
				}
			}
			if (!player.m_7500_()) {
				m_49840_(level, masterPos, new ItemStack(ModItems.GRAND_ASHWOOD_GATE.get()));
			}
		}
		super.m_5707_(level, pos, state, player);
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		// Only the bottom-center part is rendered; the other parts of the multiblock are invisible.
		if (state.m_61143_(PART_X) == 1 && state.m_61143_(PART_Y) == 0) {
			return RenderShape.ENTITYBLOCK_ANIMATED;
		}
		return RenderShape.INVISIBLE;
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Only the bottom-center part has a block entity.
		if (state.m_61143_(PART_X) == 1 && state.m_61143_(PART_Y) == 0) {
			return new GrandAshwoodGateBlockEntity(pos, state);
		}
		return null;
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// The ticker is returned on both client and server, but only for the center-bottom part.
		// The instanceof check skips any other block entity found there.
		if (state.m_61143_(PART_X) == 1 && state.m_61143_(PART_Y) == 0) {
			return (lvl, p, st, be) -> {
				if (be instanceof GrandAshwoodGateBlockEntity gate) {
					gate.tick();
				}
			};
		}
		return null;
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING, OPEN, POWERED, PART_X, PART_Y);
	}

	/** Places the whole 3x4 gate with no bounding box. */
	public static void placeGate(LevelAccessor level, BlockPos masterPos, Direction facing, boolean open) {
		placeGate(level, null, masterPos, facing, open);
	}

	/**
	 * Writes all 12 part blockstates with flag {@code 2} (client update, no neighbour updates).
	 *
	 * @param box if non-null, only cells inside it are written; if null the whole 3x4 footprint is placed.
	 */
	public static void placeGate(LevelAccessor level, @Nullable BoundingBox box, BlockPos masterPos, Direction facing, boolean open) {
		for (int px = 0; px < 3; px++) {
			for (int py = 0; py < 4; py++) {
				BlockPos p = getPartPos(masterPos, facing, px, py);
				// Cells outside a given box are skipped, so one gate can be written box by box.
				if (box != null && !box.m_71051_(p)) continue;
				BlockState s = ModBlocks.GRAND_ASHWOOD_GATE.get().m_49966_()
						.m_61124_(FACING, facing)
						.m_61124_(OPEN, open)
						.m_61124_(POWERED, false)
						.m_61124_(PART_X, px)
						.m_61124_(PART_Y, py);
				// With no neighbour updates, a new gate beside a powered source keeps POWERED
				// false until some later neighbour change.
				level.m_7731_(p, s, 2);
			}
		}
	}
}
