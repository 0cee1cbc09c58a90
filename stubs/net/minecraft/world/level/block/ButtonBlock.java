// Stand-in for Minecraft's ButtonBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A button: pressing it powers its neighbours for a set number of ticks; an arrow stuck in it
 * keeps it pressed when the kind allows arrows.
 */
public class ButtonBlock extends FaceAttachedHorizontalDirectionalBlock {
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    private final BlockSetType type;
    private final int ticksToStayPressed;
    private final boolean arrowsCanPress;

    public ButtonBlock(BlockBehaviour.Properties properties, BlockSetType type, int ticksToStayPressed, boolean arrowsCanPress) {
        super(properties);
        this.type = type;
        this.ticksToStayPressed = ticksToStayPressed;
        this.arrowsCanPress = arrowsCanPress;
        m_49959_(m_49966_().m_61124_(f_54117_, Direction.NORTH).m_61124_(POWERED, false).m_61124_(FACE, AttachFace.WALL));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, POWERED, FACE);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        if (state.m_61143_(POWERED)) return InteractionResult.CONSUME;
        press(state, level, pos);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!level.f_46443_ && arrowsCanPress && entity instanceof AbstractArrow && !state.m_61143_(POWERED)) {
            press(state, level, pos);
        }
    }

    private void press(BlockState state, Level level, BlockPos pos) {
        level.m_7731_(pos, state.m_61124_(POWERED, true), 3);
        // Only the neighbours of the block the button is fixed to are told here; vanilla also
        // updates the blocks around the button itself.
        updateNeighbours(level, pos.m_121945_(support(state)), this);
        level.scheduleTick(pos, this, ticksToStayPressed);
        // Unlike vanilla, pressing or releasing sends no block-activate game event, so listeners
        // such as sculk sensors are not told.
        level.m_5594_(null, pos, type.buttonClickOn(), SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!state.m_61143_(POWERED)) return;
        // The arrow search covers the whole block cube; vanilla looks only inside the button's own
        // small shape, so an arrow beside the pad keeps it pressed here but not there.
        AABB area = new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
        if (arrowsCanPress && !level.m_6443_(AbstractArrow.class, area, e -> true).isEmpty()) {
            level.scheduleTick(pos, this, ticksToStayPressed);
            return;
        }
        level.m_7731_(pos, state.m_61124_(POWERED, false), 3);
        updateNeighbours(level, pos.m_121945_(support(state)), this);
        level.m_5594_(null, pos, type.buttonClickOff(), SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    @Override
    public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction dir) {
        return state.m_61143_(POWERED) ? 15 : 0;
    }

    /** A pressed button powers the block it is fixed to through and through. */
    @Override
    public int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction dir) {
        return dir == support(state).m_122424_() ? getSignal(state, level, pos, dir) : 0;
    }

    /** The side of the button where the block it is fixed to lies. */
    private static Direction support(BlockState state) {
        return switch (state.m_61143_(FACE)) {
            case FLOOR -> Direction.DOWN;
            case CEILING -> Direction.UP;
            case WALL -> state.m_61143_(f_54117_).m_122424_();
        };
    }

    /** A small pad on the face it hangs on, pushed in while pressed. */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        double depth = state.m_61143_(POWERED) ? 1 : 2;
        Direction facing = state.m_61143_(f_54117_);
        return switch (state.m_61143_(FACE)) {
            case FLOOR -> facing.m_122434_() == Direction.Axis.X ? m_49796_(6, 0, 5, 10, depth, 11) : m_49796_(5, 0, 6, 11, depth, 10);
            case CEILING -> facing.m_122434_() == Direction.Axis.X ? m_49796_(6, 16 - depth, 5, 10, 16, 11)
                    : m_49796_(5, 16 - depth, 6, 11, 16, 10);
            case WALL -> switch (facing) {
                case NORTH -> m_49796_(5, 6, 16 - depth, 11, 10, 16);
                case SOUTH -> m_49796_(5, 6, 0, 11, 10, depth);
                case WEST -> m_49796_(16 - depth, 6, 5, 16, 10, 11);
                default -> m_49796_(0, 6, 5, depth, 10, 11);
            };
        };
    }
}
