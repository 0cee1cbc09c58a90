// Stand-in for Minecraft's CampfireBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** A campfire, lit when made. */
public class CampfireBlock extends Block {
    public static final BooleanProperty f_51227_ = BlockStateProperties.LIT;

    public CampfireBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_51227_, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only the lit property is registered here; Minecraft's campfire also has facing,
        // signal-fire and waterlogged properties.
        builder.m_61104_(f_51227_);
    }
}
