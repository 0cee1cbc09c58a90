/*
 * Draws FrostSpiderlingEntity with a FrostSpiderlingModel built from the part tree stored under
 * FrostSpiderlingModel.LAYER_LOCATION, with a shadow radius of 0.4.
 */
package com.drarelio.draconicreign.entity.boss.client;

import com.drarelio.draconicreign.entity.boss.FrostSpiderlingEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class FrostSpiderlingRenderer extends MobRenderer<FrostSpiderlingEntity, FrostSpiderlingModel> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("draconicreign", "textures/entity/frost_spiderling.png");

    public FrostSpiderlingRenderer(EntityRendererProvider.Context context) {
        super(context, new FrostSpiderlingModel(context.m_174023_(FrostSpiderlingModel.LAYER_LOCATION)), 0.4F);
    }

    @Override
    public ResourceLocation m_5478_(FrostSpiderlingEntity entity) {
        // This value is returned regardless of the entity's state, so every spiderling uses the
        // same texture.
        return TEXTURE;
    }
}
