// Stand-in for Minecraft's ChunkPos: only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/** A 16x16 column of blocks, by chunk coordinates. */
public class ChunkPos {
    public final int f_45578_;
    public final int f_45579_;

    public ChunkPos(int x, int z) {
        this.f_45578_ = x;
        this.f_45579_ = z;
    }

    /** The block at the chunk's middle (offset 8, 8) at height y. */
    public BlockPos m_151394_(int y) {
        return new BlockPos(f_45578_ * 16 + 8, y, f_45579_ * 16 + 8);
    }

    @Override
    public boolean equals(Object o) { return o instanceof ChunkPos c && c.f_45578_ == f_45578_ && c.f_45579_ == f_45579_; }

    @Override
    public int hashCode() { return 31 * f_45578_ + f_45579_; }

    @Override
    public String toString() { return "[" + f_45578_ + ", " + f_45579_ + "]"; }
}
