// Stand-in for Minecraft's SnowLayerBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * One to eight layers, two pixels each; placing the same block on it adds a layer. It lies on a
 * whole top face or on a full stack of itself, and goes when that support goes.
 */
public class SnowLayerBlock extends Block {
    public static final IntegerProperty LAYERS = BlockStateProperties.LAYERS;

    public SnowLayerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(LAYERS, 1));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LAYERS);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_49796_(0, 0, 0, 16, state.m_61143_(LAYERS) * 2, 16);
    }

    /** Things sink one layer in. */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_49796_(0, 0, 0, 16, (state.m_61143_(LAYERS) - 1) * 2, 16);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.m_8055_(pos.m_7495_());
        if (below.m_60713_(this)) return below.m_61143_(LAYERS) == 8;
        return below.isFaceSturdy(level, pos.m_7495_(), Direction.UP);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean movedByPiston) {
        if (!canSurvive(state, level, pos)) level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** More of the same block stacks on from above; a single layer gives way to anything. */
    @Override
    public boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        ItemStack held = context.m_43722_();
        int layers = state.m_61143_(LAYERS);
        if (!held.m_41619_() && held.m_41720_() == m_5456_() && layers < 8) {
            return !context.replacingClickedOnBlock() || context.getClickedFace() == Direction.UP;
        }
        return layers == 1;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockState there = context.m_43725_().m_8055_(context.m_8083_());
        if (there.m_60713_(this)) return there.m_61124_(LAYERS, Math.min(8, there.m_61143_(LAYERS) + 1));
        return m_49966_();
    }
}
