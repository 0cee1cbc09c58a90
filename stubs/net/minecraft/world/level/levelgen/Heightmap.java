// Stand-in for Minecraft's Heightmap: only what this mod calls.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    /** Which blocks a column's height counts. */
    public enum Types {
        /** Any block but air. */
        WORLD_SURFACE_WG(state -> !state.m_60795_()),
        /** Solid blocks, leaves left out. */
        MOTION_BLOCKING_NO_LEAVES(state -> state.m_280296_() && !(state.m_60734_() instanceof LeavesBlock));

        private final Predicate<BlockState> counts;

        Types(Predicate<BlockState> counts) {
            this.counts = counts;
        }

        public boolean counts(BlockState state) { return counts.test(state); }
    }
}
