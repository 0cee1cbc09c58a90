// Stand-in for Minecraft's WorldGenLevel: only what this mod calls.
package net.minecraft.world.level;

/** What structure pieces place into; the stand-in's ServerLevel is one. */
public interface WorldGenLevel extends ServerLevelAccessor {
}
