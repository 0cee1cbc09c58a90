// Stand-in for Minecraft's BlockEntityRendererProvider: only what this mod calls.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Makes the renderer of a block entity type once the client's models are loaded. */
@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    /** What renderers are made from: the baked model layers. */
    class Context {
        private final EntityModelSet models;

        public Context(EntityModelSet models) {
            this.models = models;
        }

        public ModelPart m_173582_(ModelLayerLocation layer) {
            return models.bakeLayer(layer);
        }
    }
}
