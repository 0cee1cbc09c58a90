// Stand-in for Minecraft's PipeBlock: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** A block joined to some of its six neighbours; the map gives the property of each side. */
public abstract class PipeBlock extends Block {
    public static final Map<Direction, BooleanProperty> f_55154_ = Map.of(
            Direction.NORTH, BlockStateProperties.NORTH, Direction.EAST, BlockStateProperties.EAST,
            Direction.SOUTH, BlockStateProperties.SOUTH, Direction.WEST, BlockStateProperties.WEST,
            Direction.UP, BlockStateProperties.UP, Direction.DOWN, BlockStateProperties.DOWN);

    protected PipeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
