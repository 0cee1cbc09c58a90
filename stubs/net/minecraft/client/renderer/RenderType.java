// Stand-in for Minecraft's RenderType: only what this mod calls.
package net.minecraft.client.renderer;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/** How something is drawn: a named kind, with the texture it draws from if any. */
public final class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout", null);

    private final String name;
    @Nullable
    private final ResourceLocation texture;

    private RenderType(String name, @Nullable ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    /** Blocks with see-through pixels. */
    public static RenderType m_110463_() {
        return CUTOUT;
    }

    /** An entity model drawn with a texture. */
    public static RenderType m_110452_(ResourceLocation texture) {
        return new RenderType("entity", texture);
    }

    /** An armor layer drawn with its texture. */
    public static RenderType armor(ResourceLocation texture) {
        return new RenderType("armor", texture);
    }

    @Nullable
    public ResourceLocation texture() {
        return texture;
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }
}
