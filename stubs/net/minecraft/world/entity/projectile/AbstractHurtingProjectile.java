// Stand-in for Minecraft's AbstractHurtingProjectile: only what this mod calls.
package net.minecraft.world.entity.projectile;

public abstract class AbstractHurtingProjectile extends Projectile {
}
