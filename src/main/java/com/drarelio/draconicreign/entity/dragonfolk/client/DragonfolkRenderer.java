/*
 * Draws any dragonfolk entity with a plain HumanoidModel and one texture fixed at construction,
 * plus an armor layer built from two more HumanoidModel instances. Before each draw it sets the
 * model's f_102609_ flag, the same flag DragonRiderModel sets for its riding pose. The flag is
 * true only for a DragonRiderEntity that is mounted on a dragon.
 */
package com.drarelio.draconicreign.entity.dragonfolk.client;

import com.drarelio.draconicreign.entity.dragonfolk.AbstractDragonfolkEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonRiderEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-side renderer for dragonfolk entities.
 * Uses HumanoidModel with a texture chosen by name.
 */
public class DragonfolkRenderer<T extends AbstractDragonfolkEntity> extends HumanoidMobRenderer<T, HumanoidModel<T>> {

    private final ResourceLocation textureLocation;

    public DragonfolkRenderer(EntityRendererProvider.Context context, String textureName) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
        // Same path scheme as DragonRiderRenderer: textureName "scout" resolves to
        // draconicreign:textures/entity/dragonfolk/scout.png.
        this.textureLocation = new ResourceLocation("draconicreign", "textures/entity/dragonfolk/" + textureName + ".png");

        // Armor layer for equipped armor
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()));
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        // The flag is written on every call because this renderer keeps a single model for all the
        // entities it draws. Setting it only when mounted would leave the pose on for every entity
        // drawn after one mounted rider.
        if (entity instanceof DragonRiderEntity rider && rider.isMountedOnDragon()) {
            this.f_115290_.f_102609_ = true;
        } else {
            this.f_115290_.f_102609_ = false;
        }
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * @return The ResourceLocation of the texture to use for this dragonfolk.
     */
    @Override
    public ResourceLocation m_5478_(T entity) {
        return this.textureLocation;
    }
}
