// Stand-in for Minecraft's MeshDefinition: only what this mod calls.
package net.minecraft.client.model.geom.builders;

import java.util.List;

import net.minecraft.client.model.geom.PartPose;

/** A model's part tree before baking, from its root. */
public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of(), PartPose.ZERO);

    public PartDefinition m_171576_() {
        return root;
    }
}
