// Stand-in for Minecraft's ItemBlockRenderTypes: only what this mod calls.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.Block;

/** The render type each block is drawn with, where one was set. */
public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> TYPES = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        TYPES.put(block, type);
    }

    /** The type set for the block, or null where the block keeps its default. */
    @Nullable
    public static RenderType getRenderLayer(Block block) {
        return TYPES.get(block);
    }
}
