// Stand-in for Minecraft's MobSpawnType: only what this mod calls.
package net.minecraft.world.entity;

/** Why a mob is being spawned. */
public enum MobSpawnType {
    NATURAL, STRUCTURE, BREEDING, SPAWN_EGG
}
