// Stand-in for Mojang's VertexConsumer: only what this mod calls.
package com.mojang.blaze3d.vertex;

/** Where drawn vertices go; nothing is drawn here. */
public interface VertexConsumer {
}
