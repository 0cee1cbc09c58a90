// Stand-in for Minecraft's FaceAttachedHorizontalDirectionalBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** A block hung on the face it was clicked on: floor, ceiling or a wall it faces out of. */
public abstract class FaceAttachedHorizontalDirectionalBlock extends HorizontalDirectionalBlock {
    public static final EnumProperty<AttachFace> FACE = BlockStateProperties.ATTACH_FACE;

    protected FaceAttachedHorizontalDirectionalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction face = context.getClickedFace();
        if (face == Direction.UP) return m_49966_().m_61124_(FACE, AttachFace.FLOOR).m_61124_(f_54117_, context.m_8125_());
        if (face == Direction.DOWN) return m_49966_().m_61124_(FACE, AttachFace.CEILING).m_61124_(f_54117_, context.m_8125_());
        return m_49966_().m_61124_(FACE, AttachFace.WALL).m_61124_(f_54117_, face);
    }
}
