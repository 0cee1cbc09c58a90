// Stand-in for Minecraft's EntityRendererProvider: only what this mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

/** Makes the renderer of an entity type once the client's models are loaded. */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /** What renderers are made from: the baked model layers and the model manager. */
    class Context {
        private final EntityModelSet models;
        private final ModelManager modelManager;

        public Context(EntityModelSet models, ModelManager modelManager) {
            this.models = models;
            this.modelManager = modelManager;
        }

        public ModelPart m_174023_(ModelLayerLocation layer) {
            return models.bakeLayer(layer);
        }

        public ModelManager m_266367_() {
            return modelManager;
        }
    }
}
