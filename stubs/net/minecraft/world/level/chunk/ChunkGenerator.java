// Stand-in for Minecraft's ChunkGenerator: only what this mod calls.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

/** The stand-in generates no terrain: its ground is the blocks already in a level. */
public class ChunkGenerator {
    private final LevelReader terrain;
    private final int seaLevel;

    public ChunkGenerator(LevelReader terrain, int seaLevel) {
        this.terrain = terrain;
        this.seaLevel = seaLevel;
    }

    /** The column's surface height for the heightmap type, kept within the accessor's range. */
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor height, RandomState random) {
        int y = terrain.m_6924_(type, x, z);
        return Math.max(height.getMinBuildHeight(), Math.min(height.getMaxBuildHeight(), y));
    }

    public int m_6337_() { return seaLevel; }
}
