// Stand-in for Minecraft's MultiBufferSource: only what this mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Hands out the vertex buffer for each render type. */
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);
}
