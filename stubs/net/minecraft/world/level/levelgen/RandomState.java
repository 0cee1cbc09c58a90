// Stand-in for Minecraft's RandomState: only what this mod calls.
package net.minecraft.world.level.levelgen;

public final class RandomState {
}
