// Stand-in for Minecraft's DimensionDataStorage: only what this mod calls.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** A level's saved data by name: loaded from the saved tags on first use, else made fresh. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private CompoundTag saved = new CompoundTag();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> loader, Supplier<T> factory, String name) {
        SavedData data = cache.get(name);
        if (data == null) {
            data = saved.m_128441_(name) ? loader.apply(saved.m_128469_(name)) : factory.get();
            cache.put(name, data);
        }
        return (T) data;
    }

    /** Stand-in: writes the dirty data and returns every name's tag, as the game saves to disk. */
    public CompoundTag save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                saved.m_128365_(name, data.m_7176_(new CompoundTag()));
                data.setSaved();
            }
        });
        return saved.m_6426_();
    }

    /** Stand-in: starts over from what save returned; each data loads when first asked for. */
    public void load(CompoundTag tags) {
        cache.clear();
        saved = tags.m_6426_();
    }
}
