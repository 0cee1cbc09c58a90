// Stand-in for DataFixerUpper's RecordCodecBuilder: only what this mod calls.
package com.mojang.serialization.codecs;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

/** One field F of a record O; a group of fields applied to a constructor makes the codec of O. */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;

    private RecordCodecBuilder(MapCodec<F> codec) {
        this.codec = codec;
    }

    /** The getter would write the field back out; the stand-in only reads, so it is not kept. */
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(codec);
    }

    /** The codec of O: a JSON object whose fields the builder reads. */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        MapCodec<O> record = builder.apply(new Instance<>()).codec;
        return json -> {
            if (!json.isJsonObject()) throw new JsonParseException("Not a JSON object: " + json);
            return record.decode(json.getAsJsonObject());
        };
    }

    public static final class Instance<O> {
        private Instance() {
        }

        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
            return new P2<>(first, second);
        }
    }

    /** Two fields of O, to be applied to a constructor. */
    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return new RecordCodecBuilder<>(object -> constructor.apply(first.codec.decode(object), second.codec.decode(object)));
        }
    }
}
