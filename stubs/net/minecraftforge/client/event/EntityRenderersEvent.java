// Stand-in for Forge's EntityRenderersEvent: only what this mod calls.
package net.minecraftforge.client.event;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;

/** The client's mod-bus events about entity models and renderers. */
public class EntityRenderersEvent extends Event {
    /** Mods add their model layers. */
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final EntityModelSet models;

        public RegisterLayerDefinitions(EntityModelSet models) {
            this.models = models;
        }

        /**
         * The supplier is called at once here; Forge only stores it and builds the layer later,
         * when the models are baked.
         */
        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> definition) {
            models.register(layer, definition.get());
        }
    }

    /** Mods name the renderer of each of their entity and block entity types. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final EntityRenderDispatcher entities;
        private final BlockEntityRenderDispatcher blockEntities;

        public RegisterRenderers(EntityRenderDispatcher entities, BlockEntityRenderDispatcher blockEntities) {
            this.entities = entities;
            this.blockEntities = blockEntities;
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            entities.register(type, provider);
        }

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
            blockEntities.register(type, provider);
        }
    }

    /** The renderers are made: mods add layers to them. */
    public static class AddLayers extends EntityRenderersEvent {
        private final EntityRenderDispatcher entities;

        public AddLayers(EntityRenderDispatcher entities) {
            this.entities = entities;
        }

        /** The type's renderer, or null when it has none. */
        @Nullable
        @SuppressWarnings("unchecked")
        public <T extends LivingEntity, R extends LivingEntityRenderer<T, ? extends EntityModel<T>>> R getRenderer(EntityType<? extends T> type) {
            return (R) entities.getRenderer(type);
        }
    }
}
