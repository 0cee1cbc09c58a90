// Stand-in for Minecraft's PartPose: only what this mod calls.
package net.minecraft.client.model.geom;

/** A part's place in its parent (model units) and its rotations (radians). */
public record PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
    public static final PartPose ZERO = m_171419_(0.0F, 0.0F, 0.0F);

    public static PartPose m_171419_(float x, float y, float z) {
        return new PartPose(x, y, z, 0.0F, 0.0F, 0.0F);
    }

    public static PartPose m_171423_(float x, float y, float z, float xRot, float yRot, float zRot) {
        return new PartPose(x, y, z, xRot, yRot, zRot);
    }
}
