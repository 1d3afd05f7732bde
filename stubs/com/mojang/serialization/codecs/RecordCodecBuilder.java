// Stand-in for Mojang's DataFixerUpper RecordCodecBuilder: a record saved as a Map of its fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private static <O> Codec<O> record(List<RecordCodecBuilder<O, ?>> fields, Function<List<Object>, O> constructor) {
        return Codec.of(value -> {
            Map<String, Object> map = new LinkedHashMap<>();
            fields.forEach(f -> f.write(value, map));
            return map;
        }, saved -> constructor.apply(fields.stream().<Object>map(f -> f.field.decode((Map<?, ?>) saved)).toList()));
    }

    private void write(O value, Map<String, Object> map) {
        field.encode(getter.apply(value), map);
    }

    /**
     * Only one, three or five fields can be grouped here, while DFU's Instance groups any count
     * from one to sixteen.
     */
    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(a); }

        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new P3<>(a, b, c);
        }

        public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
            return new P5<>(a, b, c, d, e);
        }
    }

    public interface Function3<A, B, C, R> { R apply(A a, B b, C c); }

    public interface Function5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }

    public record P1<O, A>(RecordCodecBuilder<O, A> a) {
        public Codec<O> apply(Instance<O> instance, Function<A, O> constructor) {
            return record(List.of(a), v -> constructor.apply((A) v.get(0)));
        }
    }

    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        public Codec<O> apply(Instance<O> instance, Function3<A, B, C, O> constructor) {
            return record(List.of(a, b, c), v -> constructor.apply((A) v.get(0), (B) v.get(1), (C) v.get(2)));
        }
    }

    public record P5<O, A, B, C, D, E>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
            RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
        public Codec<O> apply(Instance<O> instance, Function5<A, B, C, D, E, O> constructor) {
            return record(List.of(a, b, c, d, e),
                    v -> constructor.apply((A) v.get(0), (B) v.get(1), (C) v.get(2), (D) v.get(3), (E) v.get(4)));
        }
    }
}
