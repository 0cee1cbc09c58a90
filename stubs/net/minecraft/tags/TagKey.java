// Stand-in for Minecraft's TagKey: only what this mod calls.
package net.minecraft.tags;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

/**
 * Names a tag of one registry (the registry is its data folder name: blocks, items, entity_types,
 * damage_type, worldgen/biome). Membership is a static store: ids added in code by the owner of
 * vanilla content, plus data/<ns>/tags/<registry>/<path>.json read from the classpath once.
 */
public record TagKey<T>(String registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<String>> ENTRIES = new HashMap<>(); // ids, and "#ns:path" for nested tags

    /** Puts a member into this tag. */
    public void add(ResourceLocation id) {
        synchronized (ENTRIES) {
            entries().add(id.toString());
        }
    }

    public boolean contains(ResourceLocation id) {
        synchronized (ENTRIES) {
            return contains(id.toString(), new HashSet<>());
        }
    }

    private boolean contains(String id, Set<TagKey<?>> seen) {
        if (!seen.add(this)) {
            return false;
        }
        for (String entry : entries()) {
            if (entry.equals(id) || entry.startsWith("#")
                    && new TagKey<T>(registry, new ResourceLocation(entry.substring(1))).contains(id, seen)) {
                return true;
            }
        }
        return false;
    }

    private Set<String> entries() {
        Set<String> entries = ENTRIES.get(this);
        if (entries == null) {
            entries = new HashSet<>();
            ENTRIES.put(this, entries);
            String path = "data/" + location.getNamespace() + "/tags/" + registry + "/" + location.getPath() + ".json";
            try {
                for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(path))) {
                    try (InputStream in = url.openStream()) {
                        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                        if (json.has("replace") && json.get("replace").getAsBoolean()) {
                            entries.clear();
                        }
                        for (JsonElement value : json.getAsJsonArray("values")) {
                            String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                            entries.add(id.startsWith("#") ? "#" + new ResourceLocation(id.substring(1)) : new ResourceLocation(id).toString());
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Reading tag file " + path, e);
            }
        }
        return entries;
    }

    @Override
    public String toString() { return "#" + location; }
}
