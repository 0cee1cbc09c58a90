// Stand-in for Minecraft's EntityRenderer: only what this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Draws one kind of entity (no pixels here): its texture, its shadow size and its name tag. */
public abstract class EntityRenderer<T extends Entity> {
    /** The radius of the entity's shadow. */
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract ResourceLocation m_5478_(T entity);

    /** Whether the entity is in view. */
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return frustum.isVisible(entity.m_20191_());
    }

    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (m_6512_(entity)) renderNameTag(entity, entity.m_5446_(), poseStack, buffer, packedLight);
    }

    protected boolean m_6512_(T entity) {
        return entity.m_20151_() && entity.m_7770_() != null;
    }

    /** Draws the name above the entity's head: nothing is drawn here. */
    protected void renderNameTag(T entity, Component name, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    }
}
