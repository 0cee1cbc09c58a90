/*
 * A stair block that refuses destruction by any EntityDragonBase and otherwise acts as StairBlock.
 */
package com.drarelio.draconicreign.block;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class DragonImmuneStairBlock extends StairBlock {
    
    /**
     * The supplier gives the base block's state, which StairBlock takes its appearance and
     * behaviour from.
     */
    public DragonImmuneStairBlock(Supplier<BlockState> blockState, BlockBehaviour.Properties properties) {
        super(blockState, properties);
    }
    
    /**
     * Dragons and subclasses get false; all other entities defer to the parent.
     */
    @Override
    public boolean canEntityDestroy(BlockState state, BlockGetter world, BlockPos pos, Entity entity) {
        if (entity instanceof EntityDragonBase) {
            return false;
        }
        return super.canEntityDestroy(state, world, pos, entity);
    }
}
