// Stand-in for Minecraft's CrossCollisionBlock: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A post joined toward some of the four horizontal sides (fences); the sides are PipeBlock's. */
public abstract class CrossCollisionBlock extends Block {
    static final List<Direction> SIDES = List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);

    /**
     * Only the four side flags are defined here; Minecraft's version also carries a waterlogged
     * property.
     */
    public static final BooleanProperty NORTH = PipeBlock.f_55154_.get(Direction.NORTH);
    public static final BooleanProperty EAST = PipeBlock.f_55154_.get(Direction.EAST);
    public static final BooleanProperty SOUTH = PipeBlock.f_55154_.get(Direction.SOUTH);
    public static final BooleanProperty WEST = PipeBlock.f_55154_.get(Direction.WEST);

    private final double postHalf;
    private final double armHalf;

    /** Half widths in pixels of the post and of the arms. */
    protected CrossCollisionBlock(double postHalf, double armHalf, BlockBehaviour.Properties properties) {
        super(properties);
        this.postHalf = postHalf;
        this.armHalf = armHalf;
    }

    /**
     * Heights are fixed here at 16 pixels for the shape and 24 for collision; Minecraft's version
     * takes them from each subclass's constructor.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return postAndArms(postHalf, armHalf, 16, dir -> state.m_61143_(PipeBlock.f_55154_.get(dir)));
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return postAndArms(postHalf, armHalf, 24, dir -> state.m_61143_(PipeBlock.f_55154_.get(dir)));
    }

    /** A centred post with an arm to each joined side, sizes in pixels. */
    static VoxelShape postAndArms(double postHalf, double armHalf, double height,
            Predicate<Direction> joined) {
        VoxelShape shape = m_49796_(8 - postHalf, 0, 8 - postHalf, 8 + postHalf, height, 8 + postHalf);
        for (Direction dir : SIDES) {
            if (!joined.test(dir)) continue;
            double from = dir.getStepX() + dir.getStepZ() > 0 ? 8 : 0, to = from + 8;
            shape = Shapes.m_83110_(shape, dir.m_122434_() == Direction.Axis.X
                    ? m_49796_(from, 0, 8 - armHalf, to, height, 8 + armHalf)
                    : m_49796_(8 - armHalf, 0, from, 8 + armHalf, height, to));
        }
        return shape;
    }
}
