// Stand-in for Minecraft's DoubleBlockHalf: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

/** The half of a two-block-tall block. */
public enum DoubleBlockHalf {
    UPPER, LOWER
}
