/*
 * A block with a horizontal facing. It starts facing NORTH, and when placed it faces the opposite
 * of the direction the placer looks, so a player looking east sets it to WEST, as the notice board
 * test checks. The constructor default and the placement method both rely on m_7926_ adding the
 * facing property to the state definition.
 */
package com.drarelio.draconicreign.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * The board placed in cities and sold by traders; it faces whoever placed it.
 */
public class CityNoticeBoardBlock extends HorizontalDirectionalBlock {

    public CityNoticeBoardBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }
}
