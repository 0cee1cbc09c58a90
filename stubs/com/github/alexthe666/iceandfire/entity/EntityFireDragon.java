// Stand-in for Ice and Fire's EntityFireDragon: the fire dragon.
package com.github.alexthe666.iceandfire.entity;

import com.github.alexthe666.iceandfire.misc.IafSoundRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityFireDragon extends EntityDragonBase {
    public EntityFireDragon(EntityType<? extends EntityFireDragon> type, Level level) {
        super(type, level);
    }

    @Override
    public SoundEvent getBabyFireSound() {
        return IafSoundRegistry.FIREDRAGON_BREATH;
    }
}
