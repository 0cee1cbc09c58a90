/*
 * Draws the Tempest Wyrm with TempestWyrmModel, baked from its registered layer. It uses one fixed
 * texture for every entity and enlarges the model threefold on every axis.
 */
package com.drarelio.draconicreign.entity.boss.client;

import com.drarelio.draconicreign.entity.boss.TempestWyrmEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Tempest Wyrm renderer — draws the model scaled up three times.
 */
public class TempestWyrmRenderer extends MobRenderer<TempestWyrmEntity, TempestWyrmModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("draconicreign",
            "textures/entity/tempest_wyrm.png");

    public TempestWyrmRenderer(EntityRendererProvider.Context context) {
        // The last argument is the shadow radius given to the base mob renderer.
        super(context, new TempestWyrmModel(context.m_174023_(TempestWyrmModel.LAYER_LOCATION)), 4f);
    }

    @Override
    protected void m_7546_(TempestWyrmEntity entity, PoseStack poseStack, float partialTickTime) {
        super.m_7546_(entity, poseStack, partialTickTime);
        // Scaling after the base call keeps that call's transforms and multiplies by 3 on top of
        // them. This enlarges only what is drawn, not the entity's hitbox.
        poseStack.m_85841_(3.0f, 3.0f, 3.0f);
    }

    @Override
    public ResourceLocation m_5478_(TempestWyrmEntity entity) {
        return TEXTURE;
    }
}
