// Stand-in for Minecraft's CubeDeformation: only what this mod calls.
package net.minecraft.client.model.geom.builders;

/** How far a cube grows out on every side. */
public record CubeDeformation(float grow) {
    public static final CubeDeformation f_171458_ = new CubeDeformation(0.0F);
}
