// Stand-in for Minecraft's EntityRenderDispatcher: only what this mod calls.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** The renderer of each entity type: made from the registered providers, and used to draw entities. */
public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        providers.put(type, provider);
    }

    /** Makes a renderer for every registered type (the game does this on each resource reload). */
    public void createRenderers(EntityRendererProvider.Context context) {
        renderers.clear();
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
    }

    @Nullable
    public EntityRenderer<?> getRenderer(EntityType<?> type) {
        return renderers.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        EntityRenderer<?> renderer = renderers.get(entity.m_6095_());
        if (renderer == null) throw new IllegalStateException("No renderer for " + entity.m_6095_());
        return (EntityRenderer<? super T>) renderer;
    }

    /** Draws the entity at the offset from the current pose. */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTicks,
                                             PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTicks, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }
}
