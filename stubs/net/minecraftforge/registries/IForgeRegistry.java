// Stand-in for Forge's IForgeRegistry: only what this mod calls.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;

/** A registry of V by id, iterated in registration order. */
public interface IForgeRegistry<V> extends Iterable<V> {
    /** Adds a value under its id; an id may be taken once. */
    void register(ResourceLocation id, V value);

    /** The id of a registered value, or null. */
    ResourceLocation getKey(V value);

    /** The value of an id, or null. */
    V getValue(ResourceLocation id);

    boolean containsKey(ResourceLocation id);

    Collection<V> getValues();
}
