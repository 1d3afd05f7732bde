// Stand-in for Mojang's DataFixerUpper Codec: encodes to and decodes from plain Java values
// (maps, lists, strings, numbers, booleans) in place of a saved form.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Errors are thrown rather than returned in a DataResult as in DFU, and no DynamicOps is used.
 */
public interface Codec<A> {
    Codec<Integer> INT = of(value -> value, saved -> ((Number) saved).intValue());
    Codec<Boolean> BOOL = of(value -> value, saved -> (Boolean) saved);
    Codec<String> STRING = of(value -> value, saved -> (String) saved);

    Object encode(A value);

    A decode(Object saved);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object saved) { return decoder.apply(saved); }
        };
    }

    default <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
        return of(value -> encode(from.apply(value)), saved -> to.apply(decode(saved)));
    }

    default Codec<List<A>> listOf() {
        return of(list -> list.stream().map(this::encode).toList(), saved -> ((List<?>) saved).stream().map(this::decode).toList());
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(map -> {
            if (!map.containsKey(name)) throw new IllegalArgumentException("No key " + name + " in " + map);
            return decode(map.get(name));
        }, (map, value) -> map.put(name, encode(value)));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>(map -> Optional.ofNullable(map.get(name)).map(this::decode),
                (map, value) -> value.ifPresent(present -> map.put(name, encode(present))));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        // Always writes the field, where DFU omits it when the value equals the default.
        return new MapCodec<>(map -> map.containsKey(name) ? decode(map.get(name)) : defaultValue,
                (map, value) -> map.put(name, encode(value)));
    }
}
