// Stand-in for DataFixerUpper's MapCodec: a codec for some fields of a string-keyed map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MapCodec<A> {
    /**
     * Decodes from a plain Map of string keys and encodes into one, where DataFixerUpper's
     * MapCodec reads a MapLike of T and encodes into a RecordBuilder.
     */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);
    public abstract <T> DataResult<Map<String, T>> encode(A value, DynamicOps<T> ops, Map<String, T> prefix);

    public Codec<A> codec() { return new MapCodecCodec<>(this); }
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

    public <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<S> decode(DynamicOps<T> ops, Map<String, T> in) { return self.decode(ops, in).flatMap(to); }
            public <T> DataResult<Map<String, T>> encode(S v, DynamicOps<T> ops, Map<String, T> prefix) { return from.apply(v).flatMap(a -> self.encode(a, ops, prefix)); }
        };
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s))); }

    public record MapCodecCodec<A>(MapCodec<A> map) implements Codec<A> {
        public <T> DataResult<A> parse(DynamicOps<T> ops, T in) { return ops.getMap(in).flatMap(m -> map.decode(ops, m)); }
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A v) { return map.encode(v, ops, new LinkedHashMap<>()).map(ops::createMap); }
    }
}
