/*
 * Draws PyroclastEntity with a PyroclastModel built from the part tree stored under
 * PyroclastModel.LAYER_LOCATION, using a single texture and scaling the model up to boss size.
 */
package com.drarelio.draconicreign.entity.boss.client;

import com.drarelio.draconicreign.entity.boss.PyroclastEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class PyroclastRenderer extends MobRenderer<PyroclastEntity, PyroclastModel> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("draconicreign", "textures/entity/pyroclast.png");

    public PyroclastRenderer(EntityRendererProvider.Context context) {
        // Large shadow radius to match the scaled-up boss.
        super(context, new PyroclastModel(context.m_174023_(PyroclastModel.LAYER_LOCATION)), 5.5F);
    }

    /**
     * Scale the whole model up three times to boss size.
     */
    @Override
    protected void m_7546_(PyroclastEntity entity, PoseStack poseStack, float partialTickTime) {
        super.m_7546_(entity, poseStack, partialTickTime);
        // This runs after the superclass step, so it stacks on top of anything that step puts on
        // poseStack. A leg cube 18 units tall is drawn 54 units tall, which is 3.375 blocks at 16
        // units per block.
        poseStack.m_85841_(3.0F, 3.0F, 3.0F);
    }

    @Override
    public ResourceLocation m_5478_(PyroclastEntity entity) {
        return TEXTURE;
    }
}
