// Stand-in for Minecraft's AttachFace: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

/** The face a button hangs on. */
public enum AttachFace {
    FLOOR, WALL, CEILING
}
