// Stand-in for Minecraft's Half: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

/** Which half of a block a stair or trapdoor sits in. */
public enum Half {
    TOP, BOTTOM
}
