/*
 * Draws a dragon rider with DragonRiderModel and one texture fixed when the renderer is built. It
 * adds an armor layer made from two more DragonRiderModel instances, so armor follows the rider's
 * pose. A mounted rider reaches the superclass call only while the static
 * isRenderingFromDragonLayer flag is true, and its name tag is hidden.
 */
package com.drarelio.draconicreign.entity.dragonfolk.client;

import com.drarelio.draconicreign.entity.dragonfolk.DragonRiderEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Specialized renderer for DragonRiderEntity.
 * Handles per-texture rendering and mounted riding pose.
 */
public class DragonRiderRenderer extends HumanoidMobRenderer<DragonRiderEntity, DragonRiderModel> {

    /**
     * Static, so one value covers every DragonRiderRenderer instance; a mounted rider is drawn
     * only during calls made while it is true.
     */
    public static boolean isRenderingFromDragonLayer = false;
    private final ResourceLocation textureLocation;

    public DragonRiderRenderer(EntityRendererProvider.Context context, String textureName) {
        super(context, new DragonRiderModel(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
        // Built once per renderer and used for every entity it draws, e.g. textureName "rider_a"
        // gives draconicreign:textures/entity/dragonfolk/rider_a.png.
        this.textureLocation = new ResourceLocation("draconicreign", "textures/entity/dragonfolk/" + textureName + ".png");
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new DragonRiderModel(context.m_174023_(ModelLayers.f_171164_)),
                new DragonRiderModel(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()));
    }

    @Override
    public void m_7392_(DragonRiderEntity entity, float entityYaw, float partialTicks,
                         PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Only render the rider if they are NOT mounted, OR if the dragon layer is drawing them
        if (entity.isMountedOnDragon() && !isRenderingFromDragonLayer) {
            return;
        }

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    protected boolean m_6512_(DragonRiderEntity entity) {
        // Hide the name tag if mounted
        if (entity.isMountedOnDragon()) {
            // Returning false drops the name tag whenever the rider is mounted, including when the
            // dragon layer draws it.
            return false;
        }
        return super.m_6512_(entity);
    }

    @Override
    public ResourceLocation m_5478_(DragonRiderEntity entity) {
        return this.textureLocation;
    }
}
