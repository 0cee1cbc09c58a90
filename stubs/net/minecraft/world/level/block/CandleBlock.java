// Stand-in for Minecraft's CandleBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** A candle, lit or not. */
public class CandleBlock extends Block {
    public static final BooleanProperty f_152791_ = BlockStateProperties.LIT;

    public CandleBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_152791_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only the lit property is registered here; Minecraft's candle also has candle-count and
        // waterlogged properties.
        builder.m_61104_(f_152791_);
    }
}
