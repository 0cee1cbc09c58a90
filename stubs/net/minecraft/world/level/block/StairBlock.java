// Stand-in for Minecraft's StairBlock: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Stairs climb toward their facing; they sit in the bottom or top half, and turn into an inner or
 * outer corner when a stair of the same half meets them crosswise.
 */
public class StairBlock extends Block {
    public static final DirectionProperty f_56841_ = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<Half> f_56842_ = BlockStateProperties.HALF;
    public static final EnumProperty<StairsShape> SHAPE = BlockStateProperties.STAIRS_SHAPE;

    private final Supplier<BlockState> baseState;

    /** The base state (the block the stairs are cut from) is asked for only when needed. */
    public StairBlock(Supplier<BlockState> baseState, BlockBehaviour.Properties properties) {
        super(properties);
        this.baseState = baseState;
        m_49959_(m_49966_().m_61124_(f_56841_, Direction.NORTH).m_61124_(f_56842_, Half.BOTTOM)
                .m_61124_(SHAPE, StairsShape.STRAIGHT));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_56841_, f_56842_, SHAPE);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction face = context.getClickedFace();
        BlockPos pos = context.m_8083_();
        boolean top = face == Direction.DOWN
                || face != Direction.UP && context.getClickLocation().f_82480_ - pos.m_123342_() > 0.5;
        BlockState state = m_49966_().m_61124_(f_56841_, context.m_8125_()).m_61124_(f_56842_, top ? Half.TOP : Half.BOTTOM);
        return state.m_61124_(SHAPE, shapeAt(state, context.m_43725_(), pos));
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean movedByPiston) {
        BlockState updated = state.m_61124_(SHAPE, shapeAt(state, level, pos));
        if (updated != state) level.m_7731_(pos, updated, 2);
    }

    /** The base block's effects show on its stairs too. */
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        BlockState base = baseState.get();
        base.m_60734_().m_214162_(base, level, pos, random);
    }

    /**
     * A stair of the same half in front (on the high side), turned crosswise, makes an outer
     * corner; one behind, turned crosswise, makes an inner corner. Left and right follow the
     * other stair's facing, unless a stair beside already continues this one's line.
     */
    private static StairsShape shapeAt(BlockState state, BlockGetter level, BlockPos pos) {
        Direction facing = state.m_61143_(f_56841_);
        BlockState front = level.m_8055_(pos.m_121945_(facing));
        if (sameHalfCrosswise(state, front)) {
            Direction turn = front.m_61143_(f_56841_);
            if (!continuesLine(state, level.m_8055_(pos.m_121945_(turn.m_122424_())))) {
                return turn == counterClockwise(facing) ? StairsShape.OUTER_LEFT : StairsShape.OUTER_RIGHT;
            }
        }
        BlockState back = level.m_8055_(pos.m_121945_(facing.m_122424_()));
        if (sameHalfCrosswise(state, back)) {
            Direction turn = back.m_61143_(f_56841_);
            if (!continuesLine(state, level.m_8055_(pos.m_121945_(turn)))) {
                return turn == counterClockwise(facing) ? StairsShape.INNER_LEFT : StairsShape.INNER_RIGHT;
            }
        }
        return StairsShape.STRAIGHT;
    }

    private static boolean sameHalfCrosswise(BlockState state, BlockState other) {
        return other.m_60734_() instanceof StairBlock && other.m_61143_(f_56842_) == state.m_61143_(f_56842_)
                && other.m_61143_(f_56841_).m_122434_() != state.m_61143_(f_56841_).m_122434_();
    }

    private static boolean continuesLine(BlockState state, BlockState other) {
        return other.m_60734_() instanceof StairBlock && other.m_61143_(f_56842_) == state.m_61143_(f_56842_)
                && other.m_61143_(f_56841_) == state.m_61143_(f_56841_);
    }

    private static Direction counterClockwise(Direction dir) {
        return dir.m_122427_().m_122424_();
    }

    /** A half slab with a step on the high side (corners keep the straight shape here). */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        boolean top = state.m_61143_(f_56842_) == Half.TOP;
        VoxelShape slab = top ? m_49796_(0, 8, 0, 16, 16, 16) : m_49796_(0, 0, 0, 16, 8, 16);
        Direction facing = state.m_61143_(f_56841_);
        double y1 = top ? 0 : 8, y2 = y1 + 8;
        VoxelShape step = switch (facing) {
            case SOUTH -> m_49796_(0, y1, 8, 16, y2, 16);
            case WEST -> m_49796_(0, y1, 0, 8, y2, 16);
            case EAST -> m_49796_(8, y1, 0, 16, y2, 16);
            default -> m_49796_(0, y1, 0, 16, y2, 8);
        };
        return Shapes.m_83110_(slab, step);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(f_56841_, rotation.m_55954_(state.m_61143_(f_56841_)));
    }
}
