/*
 * Draws the flame arrow with the vanilla arrow renderer, changing only the texture. m_5478_
 * returns the same constant draconicreign location for every arrow, so all flame arrows look
 * alike.
 */
package com.drarelio.draconicreign.entity.client;

import com.drarelio.draconicreign.entity.FlameArrowEntity;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the flame arrow as a vanilla arrow with its own texture.
 */
public class FlameArrowRenderer extends ArrowRenderer<FlameArrowEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("draconicreign", "textures/entity/flame_arrow.png");

    public FlameArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(FlameArrowEntity entity) {
        return TEXTURE;
    }
}
