// Stand-in for Ice and Fire's IafDamageRegistry: the dragon breath damage types and their sources.
package com.github.alexthe666.iceandfire.misc;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

public class IafDamageRegistry {
    public static final DamageType DRAGON_FIRE = type("dragon_fire");
    public static final DamageType DRAGON_ICE = type("dragon_ice");
    public static final DamageType DRAGON_LIGHTNING = type("dragon_lightning");

    private static DamageType type(String name) {
        return new DamageType(new ResourceLocation("iceandfire", name), name);
    }

    /** The breathing dragon hits directly; the entity it breathes for is the cause. */
    public static DamageSource causeIndirectDragonFireDamage(Entity source, Entity indirectEntity) {
        return new DamageSource(DRAGON_FIRE, source, indirectEntity);
    }

    public static DamageSource causeIndirectDragonIceDamage(Entity source, Entity indirectEntity) {
        return new DamageSource(DRAGON_ICE, source, indirectEntity);
    }

    public static DamageSource causeIndirectDragonLightningDamage(Entity source, Entity indirectEntity) {
        return new DamageSource(DRAGON_LIGHTNING, source, indirectEntity);
    }
}
