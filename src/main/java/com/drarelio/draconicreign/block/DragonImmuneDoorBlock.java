/*
 * A door that Ice and Fire dragons cannot destroy; every other entity gets DoorBlock's usual
 * behaviour. REINFORCED is a block set type, created and registered once when the class loads,
 * that callers can pass in to give doors its sounds.
 */
package com.drarelio.draconicreign.block;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class DragonImmuneDoorBlock extends DoorBlock {
    
    /**
     * The name "draconic_reinforced" identifies this set; the sound events supply the door and
     * trapdoor open and close sounds plus the pressure plate and button sounds.
     */
    public static final BlockSetType REINFORCED = BlockSetType.m_272115_(new BlockSetType(
            "draconic_reinforced", true, SoundType.f_56743_,
            SoundEvents.f_12055_, SoundEvents.f_12056_,
            SoundEvents.f_12011_, SoundEvents.f_12012_,
            SoundEvents.f_12066_, SoundEvents.f_12067_,
            SoundEvents.f_12443_, SoundEvents.f_12444_));
            
    public DragonImmuneDoorBlock(BlockBehaviour.Properties properties, BlockSetType type) {
        super(properties, type);
    }
    
    /**
     * Checked for each entity that tries to break the block; any EntityDragonBase, including
     * subclasses, is refused, and the rest defer to DoorBlock.
     */
    @Override
    public boolean canEntityDestroy(BlockState state, BlockGetter world, BlockPos pos, Entity entity) {
        if (entity instanceof EntityDragonBase) {
            return false;
        }
        return super.canEntityDestroy(state, world, pos, entity);
    }
}
