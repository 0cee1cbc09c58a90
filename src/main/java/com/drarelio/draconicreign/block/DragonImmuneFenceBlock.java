package com.drarelio.draconicreign.block;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class DragonImmuneFenceBlock extends FenceBlock {

    public DragonImmuneFenceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Returning false for any EntityDragonBase keeps dragons from breaking this fence. All other
     * entities defer to the parent fence behaviour.
     */
    @Override
    public boolean canEntityDestroy(BlockState state, BlockGetter world, BlockPos pos, Entity entity) {
        if (entity instanceof EntityDragonBase) {
            return false;
        }
        return super.canEntityDestroy(state, world, pos, entity);
    }
}
