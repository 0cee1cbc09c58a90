// Stand-in for Minecraft's LeavesBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Leaves keep their distance (1 to 7 steps) to the nearest log; it is worked out again a tick
 * after a neighbour changes. Leaves 7 or more steps from a log decay on a random tick, unless
 * they are persistent (placed by a player).
 */
public class LeavesBlock extends Block {
    public static final IntegerProperty f_54418_ = BlockStateProperties.DISTANCE;
    public static final BooleanProperty f_54419_ = BlockStateProperties.PERSISTENT;
    public static final BooleanProperty f_221367_ = BlockStateProperties.WATERLOGGED;
    private static final int FAR = 7;

    public LeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_54418_, FAR).m_61124_(f_54419_, false).m_61124_(f_221367_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54418_, f_54419_, f_221367_);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return state.m_61143_(f_54418_) == FAR && !state.m_61143_(f_54419_);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (m_6724_(state)) level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockState updated = state.m_61124_(f_54418_, distanceAt(level, pos));
        if (updated != state) level.m_7731_(pos, updated, 3);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean movedByPiston) {
        if (distanceAt(level, pos) != state.m_61143_(f_54418_)) level.scheduleTick(pos, this, 1);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_().m_61124_(f_54419_, true).m_61124_(f_54418_, distanceAt(context.m_43725_(), context.m_8083_()));
    }

    /** One more than the nearest neighbour's distance (a log counts 0), at most 7. */
    private static int distanceAt(BlockGetter level, BlockPos pos) {
        int distance = FAR;
        for (Direction dir : Direction.values()) {
            BlockState near = level.m_8055_(pos.m_121945_(dir));
            if (near.m_204336_(BlockTags.f_13106_)) return 1;
            if (near.m_60734_() instanceof LeavesBlock) distance = Math.min(distance, near.m_61143_(f_54418_) + 1);
        }
        return distance;
    }
}
