/*
 * Draws CinderhornEntity with a CinderhornModel baked from that model's LAYER_LOCATION and a
 * single fixed texture.
 */
package com.drarelio.draconicreign.entity.animal.client;

import com.drarelio.draconicreign.entity.animal.CinderhornEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CinderhornRenderer extends MobRenderer<CinderhornEntity, CinderhornModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("draconicreign", "textures/entity/cinderhorn.png");

    public CinderhornRenderer(EntityRendererProvider.Context context) {
        // The baked tree comes from CinderhornModel.LAYER_LOCATION, so it must contain every name
        // the model's constructor looks up.
        super(context, new CinderhornModel(context.m_174023_(CinderhornModel.LAYER_LOCATION)), 1.1f);
    }

    @Override
    public ResourceLocation m_5478_(CinderhornEntity entity) {
        // The same texture is returned for every entity, whatever its state.
        return TEXTURE;
    }
}
