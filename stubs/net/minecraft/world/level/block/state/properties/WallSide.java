// Stand-in for Minecraft's WallSide: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

/** How a wall joins a neighbour: not at all, low, or full height. */
public enum WallSide {
    NONE, LOW, TALL
}
