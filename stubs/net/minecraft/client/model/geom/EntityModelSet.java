// Stand-in for Minecraft's EntityModelSet: the client's model layers, baked on demand.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/** Layer definitions by layer: the game's own ones from the start, mods' ones as they register them. */
public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();

    public EntityModelSet() {
        register(ModelLayers.f_171162_, LayerDefinition.m_171565_(HumanoidModel.createMesh(CubeDeformation.f_171458_), 64, 64));
        register(ModelLayers.f_171164_, LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(0.5F)), 64, 32));
        register(ModelLayers.f_171165_, LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(1.0F)), 64, 32));
    }

    public void register(ModelLayerLocation layer, LayerDefinition definition) {
        if (layers.putIfAbsent(layer, definition) != null) throw new IllegalStateException("Duplicate model layer " + layer);
    }

    /** A fresh part tree of the layer. */
    public ModelPart bakeLayer(ModelLayerLocation layer) {
        LayerDefinition definition = layers.get(layer);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
        return definition.bakeRoot();
    }
}
