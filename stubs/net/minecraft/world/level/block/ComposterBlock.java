// Stand-in for Minecraft's ComposterBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** A composter, filled from level 0 to 8. */
public class ComposterBlock extends Block {
    public static final IntegerProperty f_51913_ = BlockStateProperties.LEVEL_COMPOSTER;

    /**
     * This stub has no use handler, so nothing here raises the level; Minecraft's composter fills
     * when given compostable items.
     */
    public ComposterBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_51913_, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_51913_);
    }
}
