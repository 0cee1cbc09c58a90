// Stand-in for Minecraft's SlabBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A half block, bottom or top by where it was clicked; a second slab placed into it makes it double. */
public class SlabBlock extends Block {
    public static final EnumProperty<SlabType> TYPE = BlockStateProperties.SLAB_TYPE;

    private static final VoxelShape BOTTOM = m_49796_(0, 0, 0, 16, 8, 16);
    private static final VoxelShape TOP = m_49796_(0, 8, 0, 16, 16, 16);

    public SlabBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(TYPE, SlabType.BOTTOM));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only the slab type is a property here, whereas Minecraft's slab also has a waterlogged
        // property, so this stub's slabs never hold water.
        builder.m_61104_(TYPE);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        BlockState there = context.m_43725_().m_8055_(pos);
        if (there.m_60713_(this)) return there.m_61124_(TYPE, SlabType.DOUBLE);
        return m_49966_().m_61124_(TYPE, upperHalf(context, pos) ? SlabType.TOP : SlabType.BOTTOM);
    }

    /** Whether the click asks for the upper half of the cell at pos. */
    private static boolean upperHalf(BlockPlaceContext context, BlockPos pos) {
        Direction face = context.getClickedFace();
        return face == Direction.DOWN || face != Direction.UP && context.getClickLocation().f_82480_ - pos.m_123342_() > 0.5;
    }

    /** A single slab takes a second one of its kind on its open half. */
    @Override
    public boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        SlabType type = state.m_61143_(TYPE);
        ItemStack held = context.m_43722_();
        if (type == SlabType.DOUBLE || held.m_41619_() || held.m_41720_() != m_5456_()) return false;
        if (!context.replacingClickedOnBlock()) return true;
        Direction face = context.getClickedFace();
        boolean upper = context.getClickLocation().f_82480_ - context.getHitResult().m_82425_().m_123342_() > 0.5;
        return type == SlabType.BOTTOM ? face == Direction.UP || upper && face.m_122434_() != Direction.Axis.Y
                : face == Direction.DOWN || !upper && face.m_122434_() != Direction.Axis.Y;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.m_61143_(TYPE)) {
            case TOP -> TOP;
            case BOTTOM -> BOTTOM;
            case DOUBLE -> FULL_BLOCK;
        };
    }
}
