// Stand-in for Minecraft's PathfinderMob: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A mob that walks to places (the ai group's navigation does the walking). */
public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
