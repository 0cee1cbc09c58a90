// Stand-in for Forge's ForgeRegistry: the one registry implementation behind ForgeRegistries and Registries' keys.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
    /** Every registry, in the order it was first asked for; one per key. */
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();

    private final ResourceKey<? extends Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();

    private ForgeRegistry(ResourceKey<? extends Registry<V>> key) {
        this.key = key;
    }

    /** The registry of a key, made on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> forKey(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) BY_KEY.computeIfAbsent(key, k -> new ForgeRegistry<>(key));
    }

    /** All registries, in creation order. */
    public static synchronized List<ForgeRegistry<?>> all() {
        return new ArrayList<>(BY_KEY.values());
    }

    public ResourceKey<? extends Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public void register(ResourceLocation id, V value) {
        // Forge's registry throws IllegalArgumentException for a repeated name or value and gives
        // each value a numeric id; this stub throws IllegalStateException and keeps no numeric
        // ids.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key);
        if (ids.containsKey(value)) throw new IllegalStateException("Value registered twice in " + key + ": " + id + " and " + ids.get(value));
        byId.put(id, value);
        ids.put(value, id);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return ids.get(value);
    }

    @Override
    public V getValue(ResourceLocation id) {
        return byId.get(id);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(byId.values());
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.m_135782_() + "]";
    }
}
