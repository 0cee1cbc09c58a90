// Stand-in for Minecraft's StructureManager: only what this mod calls.
package net.minecraft.world.level;

/** Handed to structure pieces; the mod only passes it along. */
public class StructureManager {
}
