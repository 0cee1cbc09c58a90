// Stand-in for Minecraft's FenceBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * A fence joins toward fences, toward gates set in the same line and toward full-faced blocks
 * (leaves aside); it takes its joins when placed and again whenever a neighbour changes.
 */
public class FenceBlock extends CrossCollisionBlock {
    public FenceBlock(BlockBehaviour.Properties properties) {
        super(2, 1, properties);
        BlockState state = m_49966_();
        for (Direction dir : SIDES) state = state.m_61124_(PipeBlock.f_55154_.get(dir), false);
        m_49959_(state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(NORTH, EAST, SOUTH, WEST);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return joined(m_49966_(), context.m_43725_(), context.m_8083_());
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean movedByPiston) {
        BlockState updated = joined(state, level, pos);
        if (updated != state) level.m_7731_(pos, updated, 2);
    }

    private BlockState joined(BlockState state, BlockGetter level, BlockPos pos) {
        for (Direction dir : SIDES) {
            BlockPos near = pos.m_121945_(dir);
            state = state.m_61124_(PipeBlock.f_55154_.get(dir), joinsTo(level.m_8055_(near), level, near, dir));
        }
        return state;
    }

    private static boolean joinsTo(BlockState near, BlockGetter level, BlockPos nearPos, Direction dir) {
        Block block = near.m_60734_();
        // Any fence joins here; Minecraft joins wooden fences only to wooden ones, and other
        // fences only to non-wooden ones.
        if (block instanceof FenceBlock) return true;
        if (block instanceof FenceGateBlock) return FenceGateBlock.inLine(near, dir);
        // Only leaves are excluded here; Minecraft also refuses some other full blocks, such as
        // barriers, pumpkins and melons.
        return !(block instanceof LeavesBlock) && near.isFaceSturdy(level, nearPos, dir.m_122424_());
    }
}
