// Stand-in for Minecraft's SpawnGroupData: only what this mod calls.
package net.minecraft.world.entity;

/** Data shared by a group of mobs spawned together. */
public interface SpawnGroupData {
}
