// Stand-in for Minecraft's MobCategory: only what this mod calls.
package net.minecraft.world.entity;

/** Spawn category; creatures and misc are kept when players are far, monsters are not. */
public enum MobCategory {
    MONSTER(false), CREATURE(true), MISC(true);

    private final boolean persistent;

    MobCategory(boolean persistent) {
        this.persistent = persistent;
    }

    public boolean isPersistent() { return persistent; }
}
