// Stand-in for Ice and Fire's EntityDragonBase: only what this mod calls.
package com.github.alexthe666.iceandfire.entity;

public abstract class EntityDragonBase extends net.minecraft.world.entity.TamableAnimal {
}
