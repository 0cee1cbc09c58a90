// Stand-in for Minecraft's LevelHeightAccessor: only what this mod calls.
package net.minecraft.world.level;

/** The vertical range blocks may occupy (stand-in names: the mod only passes it along). */
public interface LevelHeightAccessor {
    int getMinBuildHeight();

    /** Number of block layers; the top layer is getMaxBuildHeight() - 1. */
    int getHeight();

    default int getMaxBuildHeight() { return getMinBuildHeight() + getHeight(); }

    default boolean isOutsideBuildHeight(int y) { return y < getMinBuildHeight() || y >= getMaxBuildHeight(); }
}
