// Stand-in for Minecraft's RandomState: only what this mod calls.
package net.minecraft.world.level.levelgen;

/** The noise state of terrain generation; the stand-in's terrain is the level's own blocks, so it holds nothing. */
public final class RandomState {
}
