/*
 * Draws GlacierfangEntity with a GlacierfangModel baked from that model's LAYER_LOCATION and one
 * fixed texture.
 */
package com.drarelio.draconicreign.entity.animal.client;

import com.drarelio.draconicreign.entity.animal.GlacierfangEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class GlacierfangRenderer extends MobRenderer<GlacierfangEntity, GlacierfangModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("draconicreign", "textures/entity/glacierfang.png");

    public GlacierfangRenderer(EntityRendererProvider.Context context) {
        // Baking from GlacierfangModel.LAYER_LOCATION must give a tree holding body, head, tail
        // and all four legs, or the model constructor's lookups find nothing to match.
        super(context, new GlacierfangModel(context.m_174023_(GlacierfangModel.LAYER_LOCATION)), 0.9f);
    }

    @Override
    public ResourceLocation m_5478_(GlacierfangEntity entity) {
        // One texture for every entity, whatever its state.
        return TEXTURE;
    }
}
