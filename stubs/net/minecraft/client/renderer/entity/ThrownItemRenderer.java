// Stand-in for Minecraft's ThrownItemRenderer: only what this mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Draws a flying entity as its item, at a scale, lit by the world or at full brightness. */
public class ThrownItemRenderer<T extends Entity> extends EntityRenderer<T> {
    /** Items are drawn from the block and item texture atlas. */
    private static final ResourceLocation ITEM_ATLAS = new ResourceLocation("textures/atlas/blocks.png");

    private final float scale;
    private final boolean fullBright;

    public ThrownItemRenderer(EntityRendererProvider.Context context, float scale, boolean fullBright) {
        super(context);
        this.scale = scale;
        this.fullBright = fullBright;
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return ITEM_ATLAS;
    }
}
