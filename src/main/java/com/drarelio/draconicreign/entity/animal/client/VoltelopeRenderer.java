/*
 * Draws VoltelopeEntity with a VoltelopeModel baked from that model's LAYER_LOCATION and a fixed
 * texture.
 */
package com.drarelio.draconicreign.entity.animal.client;

import com.drarelio.draconicreign.entity.animal.VoltelopeEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class VoltelopeRenderer extends MobRenderer<VoltelopeEntity, VoltelopeModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("draconicreign", "textures/entity/voltelope.png");

    public VoltelopeRenderer(EntityRendererProvider.Context context) {
        // The tree baked from VoltelopeModel.LAYER_LOCATION must hold the body, head and leg names
        // the model's constructor asks for.
        super(context, new VoltelopeModel(context.m_174023_(VoltelopeModel.LAYER_LOCATION)), 0.7f);
    }

    @Override
    public ResourceLocation m_5478_(VoltelopeEntity entity) {
        // The same texture for every entity, regardless of its state.
        return TEXTURE;
    }
}
