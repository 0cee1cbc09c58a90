// Stand-in for Ice and Fire's EntityLightningDragon: the lightning dragon.
package com.github.alexthe666.iceandfire.entity;

import com.github.alexthe666.iceandfire.misc.IafSoundRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityLightningDragon extends EntityDragonBase {
    public EntityLightningDragon(EntityType<? extends EntityLightningDragon> type, Level level) {
        super(type, level);
    }

    @Override
    public SoundEvent getBabyFireSound() {
        return IafSoundRegistry.LIGHTNINGDRAGON_BREATH;
    }
}
