// Stand-in for Minecraft's LevelReader: only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    boolean m_5776_();

    /** One above the highest block in the column that the heightmap type counts; the floor if none. */
    int m_6924_(Heightmap.Types type, int x, int z);

    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /** Open to the sky: nothing but air above the position. */
    default boolean m_45527_(BlockPos pos) {
        return pos.m_123342_() >= m_6924_(Heightmap.Types.WORLD_SURFACE_WG, pos.m_123341_(), pos.m_123343_());
    }

    /**
     * Forge's check that the chunks around a position are loaded. The stand-in keeps every chunk
     * loaded, so only the vertical range matters.
     */
    default boolean isAreaLoaded(BlockPos center, int range) {
        return center.m_123342_() + range >= getMinBuildHeight() && center.m_123342_() - range < getMaxBuildHeight();
    }
}
