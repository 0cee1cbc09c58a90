// Stand-in for Minecraft's ModelLayers: only what this mod calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/** The game's model layers: the humanoid body and its two armor shells. */
public class ModelLayers {
    public static final ModelLayerLocation f_171162_ = player("main");
    public static final ModelLayerLocation f_171164_ = player("inner_armor");
    public static final ModelLayerLocation f_171165_ = player("outer_armor");

    private static ModelLayerLocation player(String layer) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", "player"), layer);
    }
}
