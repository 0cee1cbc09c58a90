/*
 * A plant block that can stand wherever a normal bush can, and also on top of any solid block.
 */
package com.drarelio.draconicreign.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FlameleafBlock extends BushBlock {

    public FlameleafBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // Besides the usual bush ground, also accepts solid blocks.
    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // The inherited check runs first; the solidity test decides only when it fails.
        return super.m_6266_(state, level, pos) || state.m_280296_();
    }
}
