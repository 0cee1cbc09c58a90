package com.drarelio.draconicreign.block;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class DragonImmuneWallBlock extends WallBlock {

    public DragonImmuneWallBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Returning false for any EntityDragonBase keeps dragons from breaking this wall. All other
     * entities defer to the parent wall behaviour.
     */
    @Override
    public boolean canEntityDestroy(BlockState state, BlockGetter world, BlockPos pos, Entity entity) {
        if (entity instanceof EntityDragonBase) {
            return false;
        }
        return super.canEntityDestroy(state, world, pos, entity);
    }
}
