// Stand-in for Minecraft's TagKey: only what this mod calls.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/** Names a tag of one registry; membership is held by whatever the tag is tested against. */
public record TagKey<T>(String registry, ResourceLocation location) {
    @Override
    public String toString() { return "#" + location; }
}
