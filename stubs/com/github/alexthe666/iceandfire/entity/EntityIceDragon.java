// Stand-in for Ice and Fire's EntityIceDragon: the ice dragon.
package com.github.alexthe666.iceandfire.entity;

import com.github.alexthe666.iceandfire.misc.IafSoundRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityIceDragon extends EntityDragonBase {
    public EntityIceDragon(EntityType<? extends EntityIceDragon> type, Level level) {
        super(type, level);
    }

    @Override
    public SoundEvent getBabyFireSound() {
        return IafSoundRegistry.ICEDRAGON_BREATH;
    }
}
