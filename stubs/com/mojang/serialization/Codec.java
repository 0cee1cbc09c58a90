// Stand-in for DataFixerUpper's Codec: only what this mod calls.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

/** Reads a value from JSON (the stand-in reads data files; it writes none back). */
public interface Codec<A> {
    Codec<String> STRING = json -> {
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isString()) throw new JsonParseException("Not a string: " + json);
        return json.getAsString();
    };

    /** Stand-in: the value the JSON holds; a JsonParseException if it does not fit. */
    A decode(JsonElement json);

    /** This codec for the field of that name in a JSON object. */
    default MapCodec<A> fieldOf(String name) {
        return object -> {
            JsonElement value = object.get(name);
            if (value == null) throw new JsonParseException("No key " + name + " in " + object);
            return decode(value);
        };
    }
}
