/*
 * A trapdoor that any EntityDragonBase cannot destroy; otherwise it behaves as TrapDoorBlock, with
 * sounds from the given block set type.
 */
package com.drarelio.draconicreign.block;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class DragonImmuneTrapDoorBlock extends TrapDoorBlock {
    
    /**
     * The type may be REINFORCED from DragonImmuneDoorBlock or any other block set type.
     */
    public DragonImmuneTrapDoorBlock(BlockBehaviour.Properties properties, BlockSetType type) {
        super(properties, type);
    }
    
    /**
     * Dragons are refused before the parent is consulted; others get TrapDoorBlock's answer.
     */
    @Override
    public boolean canEntityDestroy(BlockState state, BlockGetter world, BlockPos pos, Entity entity) {
        if (entity instanceof EntityDragonBase) {
            return false;
        }
        return super.canEntityDestroy(state, world, pos, entity);
    }
}
