// Stand-in for Minecraft's FenceGateBlock: only what this mod calls.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A gate set across its facing: a hand opens it (away from the player) or shuts it, and a
 * redstone signal holds it open. It sits lower in a wall line.
 */
public class FenceGateBlock extends HorizontalDirectionalBlock {
    public static final BooleanProperty f_53341_ = BlockStateProperties.f_61446_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    public static final BooleanProperty IN_WALL = BlockStateProperties.IN_WALL;

    private static final VoxelShape ACROSS_Z = m_49796_(0, 0, 6, 16, 16, 10);
    private static final VoxelShape ACROSS_X = m_49796_(6, 0, 0, 10, 16, 16);
    private static final VoxelShape ACROSS_Z_TALL = m_49796_(0, 0, 6, 16, 24, 10);
    private static final VoxelShape ACROSS_X_TALL = m_49796_(6, 0, 0, 10, 24, 16);

    private final WoodType type;

    public FenceGateBlock(BlockBehaviour.Properties properties, WoodType type) {
        super(properties);
        this.type = type;
        m_49959_(m_49966_().m_61124_(f_54117_, Direction.NORTH).m_61124_(f_53341_, false)
                .m_61124_(POWERED, false).m_61124_(IN_WALL, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, f_53341_, POWERED, IN_WALL);
    }

    /** Whether a gate joins a fence or wall on side dir: it does along its own line. */
    static boolean inLine(BlockState gate, Direction dir) {
        return gate.m_61143_(f_54117_).m_122434_() != dir.m_122434_();
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        boolean powered = level.m_276867_(pos);
        BlockState state = m_49966_().m_61124_(f_54117_, context.m_8125_())
                .m_61124_(f_53341_, powered).m_61124_(POWERED, powered);
        return state.m_61124_(IN_WALL, nextToWall(state, level, pos));
    }

    private static boolean nextToWall(BlockState state, BlockGetter level, BlockPos pos) {
        Direction side = state.m_61143_(f_54117_).m_122427_();
        return level.m_8055_(pos.m_121945_(side)).m_60734_() instanceof WallBlock
                || level.m_8055_(pos.m_121945_(side.m_122424_())).m_60734_() instanceof WallBlock;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // This stub ignores IN_WALL for the shape; Minecraft gives a gate in a wall line a box
        // three pixels lower.
        return state.m_61143_(f_54117_).m_122434_() == Direction.Axis.Z ? ACROSS_Z : ACROSS_X;
    }

    /** An open gate lets everything through; a shut one is as tall as a fence. */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        if (state.m_61143_(f_53341_)) return Shapes.m_83040_();
        return state.m_61143_(f_54117_).m_122434_() == Direction.Axis.Z ? ACROSS_Z_TALL : ACROSS_X_TALL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        boolean open = !state.m_61143_(f_53341_);
        if (open) {
            Direction looking = player.m_6350_();
            if (state.m_61143_(f_54117_) == looking.m_122424_()) state = state.m_61124_(f_54117_, looking);
        }
        level.m_7731_(pos, state.m_61124_(f_53341_, open), 10);
        playSound(level, player, pos, open);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean movedByPiston) {
        if (level.f_46443_) return;
        BlockState updated = state.m_61124_(IN_WALL, nextToWall(state, level, pos));
        boolean powered = level.m_276867_(pos);
        if (powered != state.m_61143_(POWERED)) {
            updated = updated.m_61124_(POWERED, powered).m_61124_(f_53341_, powered);
            if (powered != state.m_61143_(f_53341_)) playSound(level, null, pos, powered);
        }
        if (updated != state) level.m_7731_(pos, updated, 2);
    }

    private void playSound(Level level, @Nullable Player player, BlockPos pos, boolean open) {
        // This stub plays the block set's door sounds; Minecraft plays the wood type's own
        // fence-gate open and close sounds.
        level.m_5594_(player, pos, open ? type.setType().doorOpen() : type.setType().doorClose(),
                SoundSource.BLOCKS, 1.0F, level.f_46441_.m_188501_() * 0.1F + 0.9F);
        level.m_142346_(player, open ? GameEvent.f_157796_ : GameEvent.f_157793_, pos);
    }
}
