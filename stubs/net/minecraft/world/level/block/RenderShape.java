// Stand-in for Minecraft's RenderShape: only what this mod calls.
package net.minecraft.world.level.block;

/** How a block is drawn: not at all, by its block entity's renderer, or by its model. */
public enum RenderShape {
    INVISIBLE,
    ENTITYBLOCK_ANIMATED,
    MODEL
}
