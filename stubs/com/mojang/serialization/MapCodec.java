// Stand-in for Mojang's DataFixerUpper MapCodec: one field of a record saved as a Map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class MapCodec<A> {
    private final Function<Map<?, ?>, A> reader;
    private final BiConsumer<Map<String, Object>, A> writer;

    MapCodec(Function<Map<?, ?>, A> reader, BiConsumer<Map<String, Object>, A> writer) {
        this.reader = reader;
        this.writer = writer;
    }

    /**
     * Reads the Map directly; DFU's MapCodec decodes through DynamicOps into a DataResult.
     */
    public A decode(Map<?, ?> map) { return reader.apply(map); }

    public void encode(A value, Map<String, Object> map) { writer.accept(map, value); }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
