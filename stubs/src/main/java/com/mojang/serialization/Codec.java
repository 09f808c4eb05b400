// Stand-in for DataFixerUpper's Codec: only what mti and the stand-in call.
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Codecs here have only parse and encodeStart, with no decode or encode returning a Pair as in
 * Mojang's Codec. Ops maps are keyed by strings, so unboundedMap keys always pass through string
 * form.
 */
public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    Codec<Boolean> BOOL = new Codec<>() {
        public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T in) { return ops.getBooleanValue(in); }
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean v) { return DataResult.success(ops.createBoolean(v)); }
    };
    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<String> parse(DynamicOps<T> ops, T in) { return ops.getStringValue(in); }
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String v) { return DataResult.success(ops.createString(v)); }
    };
    Codec<Byte> BYTE = number(Number::byteValue);
    Codec<Short> SHORT = number(Number::shortValue);
    Codec<Integer> INT = number(Number::intValue);
    Codec<Long> LONG = number(Number::longValue);
    Codec<Float> FLOAT = number(Number::floatValue);
    Codec<Double> DOUBLE = number(Number::doubleValue);

    private static <N extends Number> Codec<N> number(Function<Number, N> read) {
        return new Codec<>() {
            public <T> DataResult<N> parse(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(read); }
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, N v) { return DataResult.success(ops.createNumeric(v)); }
        };
    }

    static Codec<Integer> intRange(int min, int max) { return INT.flatXmap(range(min, max), range(min, max)); }
    static Codec<Float> floatRange(float min, float max) { return FLOAT.flatXmap(range(min, max), range(min, max)); }
    static Codec<Double> doubleRange(double min, double max) { return DOUBLE.flatXmap(range(min, max), range(min, max)); }

    private static <N extends Number & Comparable<N>> Function<N, DataResult<N>> range(N min, N max) {
        return v -> v.compareTo(min) >= 0 && v.compareTo(max) <= 0 ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]");
    }

    static <A> Codec<A> unit(A value) { return unit(() -> value); }

    static <A> Codec<A> unit(Supplier<A> value) {
        return new Codec<>() {
            public <T> DataResult<A> parse(DynamicOps<T> ops, T in) { return DataResult.success(value.get()); }
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A v) { return DataResult.success(ops.createMap(Map.of())); }
        };
    }

    static <E> Codec<List<E>> list(Codec<E> element) {
        return new Codec<>() {
            public <T> DataResult<List<E>> parse(DynamicOps<T> ops, T in) {
                return ops.getStream(in).flatMap(stream -> {
                    List<E> out = new ArrayList<>();
                    List<String> errors = new ArrayList<>();
                    stream.forEach(t -> element.parse(ops, t).get().map(out::add, e -> errors.add(e.message())));
                    List<E> result = Collections.unmodifiableList(out);
                    return errors.isEmpty() ? DataResult.success(result) : DataResult.error(() -> String.join("; ", errors), result);
                });
            }
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<E> v) {
                List<T> out = new ArrayList<>();
                for (E e : v) {
                    DataResult<T> r = element.encodeStart(ops, e);
                    if (r.error().isPresent()) return r.map(t -> null);
                    out.add(r.result().orElseThrow());
                }
                return DataResult.success(ops.createList(out.stream()));
            }
        };
    }

    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return new Codec<>() {
            public <T> DataResult<Either<F, S>> parse(DynamicOps<T> ops, T in) {
                DataResult<F> f = first.parse(ops, in);
                if (f.result().isPresent()) return f.map(Either::left);
                DataResult<S> s = second.parse(ops, in);
                if (s.result().isPresent()) return s.map(Either::right);
                return DataResult.error(() -> "Failed to parse either. First: " + f.error().get().message() + "; Second: " + s.error().get().message());
            }
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Either<F, S> v) { return v.map(l -> first.encodeStart(ops, l), r -> second.encodeStart(ops, r)); }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return new Codec<>() {
            public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T in) {
                return ops.getMap(in).flatMap(map -> {
                    Map<K, V> out = new LinkedHashMap<>();
                    List<String> errors = new ArrayList<>();
                    map.forEach((k, t) -> keys.parse(ops, ops.createString(k)).flatMap(key -> values.parse(ops, t).map(value -> out.put(key, value)))
                            .error().ifPresent(e -> errors.add(k + ": " + e.message())));
                    Map<K, V> result = Collections.unmodifiableMap(out);
                    return errors.isEmpty() ? DataResult.success(result) : DataResult.error(() -> String.join("; ", errors), result);
                });
            }
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> v) {
                DataResult<Map<String, T>> out = DataResult.success(new LinkedHashMap<>());
                for (Map.Entry<K, V> e : v.entrySet())
                    out = out.flatMap(m -> keys.encodeStart(ops, e.getKey()).flatMap(ops::getStringValue)
                            .flatMap(k -> values.encodeStart(ops, e.getValue()).map(t -> { m.put(k, t); return m; })));
                return out.map(ops::createMap);
            }
        };
    }

    /**
     * knownKeys is ignored and the map is read as an unbounded one. Mojang's simpleMap uses the
     * known keys only when maps are compressed.
     */
    static <K, V> Codec<Map<K, V>> simpleMap(Codec<K> keys, Codec<V> values, Keyable knownKeys) { return unboundedMap(keys, values); }

    default Codec<List<A>> listOf() { return list(this); }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> in) {
                T t = in.get(name);
                return t == null ? DataResult.error(() -> "No key " + name + " in " + in) : self.parse(ops, t).mapError(e -> name + ": " + e);
            }
            public <T> DataResult<Map<String, T>> encode(A v, DynamicOps<T> ops, Map<String, T> prefix) {
                return self.encodeStart(ops, v).map(t -> { prefix.put(name, t); return prefix; });
            }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> in) {
                T t = in.get(name);
                return DataResult.success(t == null ? Optional.empty() : self.parse(ops, t).result());
            }
            public <T> DataResult<Map<String, T>> encode(Optional<A> v, DynamicOps<T> ops, Map<String, T> prefix) {
                return v.isEmpty() ? DataResult.success(prefix) : self.encodeStart(ops, v.get()).map(t -> { prefix.put(name, t); return prefix; });
            }
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<S> parse(DynamicOps<T> ops, T in) { return self.parse(ops, in).flatMap(to); }
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S v) { return from.apply(v).flatMap(a -> self.encodeStart(ops, a)); }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s))); }
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) { return flatXmap(to, s -> DataResult.success(from.apply(s))); }
    default <S> Codec<S> flatComapMap(Function<? super A, ? extends S> to, Function<? super S, ? extends DataResult<? extends A>> from) { return flatXmap(a -> DataResult.success(to.apply(a)), from); }

    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<? extends E>> codec) {
        return partialDispatch(typeKey, type.andThen(DataResult::success), codec.andThen(DataResult::success));
    }

    // A map-shaped sub-codec shares the object with the type key; any other sits under "value".
    @SuppressWarnings("unchecked")
    default <E> Codec<E> partialDispatch(String typeKey, Function<? super E, ? extends DataResult<? extends A>> type, Function<? super A, ? extends DataResult<? extends Codec<? extends E>>> codec) {
        Codec<A> keyCodec = this;
        return new Codec<>() {
            public <T> DataResult<E> parse(DynamicOps<T> ops, T in) {
                return ops.getMap(in).flatMap(map -> {
                    T key = map.get(typeKey);
                    if (key == null) return DataResult.error(() -> "Input does not contain a key [" + typeKey + "]: " + in);
                    return keyCodec.parse(ops, key).flatMap(k -> codecFor(k).flatMap(c -> {
                        if (c instanceof MapCodec.MapCodecCodec<?> mc) {
                            // Removes the type key before the sub-codec decodes. Mojang's
                            // KeyDispatchCodec hands the sub-codec the whole object, type key
                            // included.
                            Map<String, T> rest = new LinkedHashMap<>(map);
                            rest.remove(typeKey);
                            return ((MapCodec<E>) mc.map()).decode(ops, rest);
                        }
                        T value = map.get("value");
                        return value == null ? DataResult.error(() -> "Input does not contain a key [value]: " + in) : c.parse(ops, value);
                    }));
                });
            }
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, E v) {
                return type.apply(v).flatMap(k -> keyCodec.encodeStart(ops, k).flatMap(key -> codecFor(k).flatMap(c -> {
                    Map<String, T> out = new LinkedHashMap<>();
                    out.put(typeKey, key);
                    if (c instanceof MapCodec.MapCodecCodec<?> mc) return ((MapCodec<E>) mc.map()).encode(v, ops, out).map(ops::createMap);
                    return c.encodeStart(ops, v).map(t -> { out.put("value", t); return ops.createMap(out); });
                })));
            }
            private DataResult<Codec<E>> codecFor(A k) { return codec.apply(k).map(c -> (Codec<E>) c); }
        };
    }
}
