// Stand-in for DataFixerUpper's MapCodec: what the stand-in's codecs need.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Reads a value from some fields of a JSON object. */
public interface MapCodec<A> {
    A decode(JsonObject object);

    /** This field as one part of a record codec for O; the getter gives the field of an O. */
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }
}
