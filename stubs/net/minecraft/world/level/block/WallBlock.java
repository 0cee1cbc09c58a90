// Stand-in for Minecraft's WallBlock: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.WallSide;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A wall joins toward walls, gates in its line and full-faced blocks; a join is tall when a
 * full-faced block sits on the wall. The post shows unless the wall runs straight through.
 */
public class WallBlock extends Block {
    public static final BooleanProperty UP = BlockStateProperties.UP;
    public static final Map<Direction, EnumProperty<WallSide>> SIDES = Map.of(
            Direction.NORTH, BlockStateProperties.NORTH_WALL, Direction.EAST, BlockStateProperties.EAST_WALL,
            Direction.SOUTH, BlockStateProperties.SOUTH_WALL, Direction.WEST, BlockStateProperties.WEST_WALL);

    public WallBlock(BlockBehaviour.Properties properties) {
        super(properties);
        BlockState state = m_49966_().m_61124_(UP, true);
        for (EnumProperty<WallSide> side : SIDES.values()) state = state.m_61124_(side, WallSide.NONE);
        m_49959_(state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The state definition has no waterlogged property, unlike Minecraft's wall, so a wall in
        // this stub cannot hold water.
        builder.m_61104_(UP, BlockStateProperties.NORTH_WALL, BlockStateProperties.EAST_WALL,
                BlockStateProperties.SOUTH_WALL, BlockStateProperties.WEST_WALL);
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

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return CrossCollisionBlock.postAndArms(state.m_61143_(UP) ? 4 : 3, 3, 16,
                dir -> state.m_61143_(SIDES.get(dir)) != WallSide.NONE);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return CrossCollisionBlock.postAndArms(state.m_61143_(UP) ? 4 : 3, 3, 24,
                dir -> state.m_61143_(SIDES.get(dir)) != WallSide.NONE);
    }

    private BlockState joined(BlockState state, BlockGetter level, BlockPos pos) {
        BlockPos abovePos = pos.m_7494_();
        boolean covered = level.m_8055_(abovePos).isFaceSturdy(level, abovePos, Direction.DOWN);
        for (Direction dir : CrossCollisionBlock.SIDES) {
            BlockPos near = pos.m_121945_(dir);
            boolean joins = joinsTo(level.m_8055_(near), level, near, dir);
            state = state.m_61124_(SIDES.get(dir), !joins ? WallSide.NONE : covered ? WallSide.TALL : WallSide.LOW);
        }
        boolean northSouth = state.m_61143_(SIDES.get(Direction.NORTH)) != WallSide.NONE
                && state.m_61143_(SIDES.get(Direction.SOUTH)) != WallSide.NONE;
        boolean eastWest = state.m_61143_(SIDES.get(Direction.EAST)) != WallSide.NONE
                && state.m_61143_(SIDES.get(Direction.WEST)) != WallSide.NONE;
        int joins = 0;
        for (Direction dir : CrossCollisionBlock.SIDES) if (state.m_61143_(SIDES.get(dir)) != WallSide.NONE) joins++;
        boolean straight = joins == 2 && (northSouth || eastWest);
        return state.m_61124_(UP, !straight || level.m_8055_(abovePos).m_280296_());
    }

    /**
     * Unlike Minecraft, which also joins walls to iron bars and panes and refuses more blocks than
     * leaves (pumpkins, melons, barriers and shulker boxes among them), this stub joins only to
     * walls, gates in line and sturdy faces of blocks other than leaves.
     */
    private static boolean joinsTo(BlockState near, BlockGetter level, BlockPos nearPos, Direction dir) {
        Block block = near.m_60734_();
        if (block instanceof WallBlock) return true;
        if (block instanceof FenceGateBlock) return FenceGateBlock.inLine(near, dir);
        return !(block instanceof LeavesBlock) && near.isFaceSturdy(level, nearPos, dir.m_122424_());
    }
}
