// Stand-in for Minecraft's Frustum: only what this mod calls.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

/** What the camera sees, as a box around it. */
public class Frustum {
    private final AABB view;

    public Frustum(AABB view) {
        this.view = view;
    }

    public boolean isVisible(AABB box) {
        return view.m_82381_(box);
    }
}
