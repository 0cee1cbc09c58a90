// Stand-in for Minecraft's Holder: only what this mod calls.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** A registered value with its id and the tags it is in (given here or held by the tag). */
public interface Holder<T> {
    T value();

    ResourceLocation id();

    boolean is(TagKey<T> tag);

    static <T> Holder<T> direct(ResourceLocation id, T value, Set<TagKey<T>> tags) {
        return new Holder<T>() {
            public T value() { return value; }
            public ResourceLocation id() { return id; }
            public boolean is(TagKey<T> tag) { return tags.contains(tag) || tag.contains(id); }
        };
    }
}
