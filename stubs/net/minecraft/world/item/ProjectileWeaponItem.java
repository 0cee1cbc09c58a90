// Stand-in for Minecraft's ProjectileWeaponItem: only what this mod calls.
package net.minecraft.world.item;

/** A weapon that shoots ammunition (bows, crossbows). */
public abstract class ProjectileWeaponItem extends Item {
    protected ProjectileWeaponItem(Properties properties) {
        super(properties);
    }
}
