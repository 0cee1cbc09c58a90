/*
 * Draws CryovoraEntity with a CryovoraModel baked from LAYER_LOCATION and one fixed texture,
 * scaling the pose threefold on each axis before the model is drawn.
 */
package com.drarelio.draconicreign.entity.boss.client;

import com.drarelio.draconicreign.entity.boss.CryovoraEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CryovoraRenderer extends MobRenderer<CryovoraEntity, CryovoraModel> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("draconicreign", "textures/entity/cryovora.png");

    public CryovoraRenderer(EntityRendererProvider.Context context) {
        // Shadow radius (last parameter)
        super(context, new CryovoraModel(context.m_174023_(CryovoraModel.LAYER_LOCATION)), 4.5F);
    }

    @Override
    protected void m_7546_(CryovoraEntity entity, PoseStack poseStack, float partialTickTime) {
        super.m_7546_(entity, poseStack, partialTickTime);
        // The scale comes after super's setup, and each model unit is drawn three times larger.
        poseStack.m_85841_(3.0F, 3.0F, 3.0F);
    }

    @Override
    public ResourceLocation m_5478_(CryovoraEntity entity) {
        // Every Cryovora uses this one texture, whether dormant or awake.
        return TEXTURE;
    }
}
