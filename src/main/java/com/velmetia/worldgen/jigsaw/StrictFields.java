package com.velmetia.worldgen.jigsaw;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Optional fields that are strict about what is there: a missing key gives the default
 * (or empty), but a present value that does not decode is an error instead of being
 * silently replaced by the default, as {@code optionalFieldOf} would.
 */
public final class StrictFields
{
    /** A missing key decodes to {@code defaultValue}; the default is not written back. */
    public static <A> MapCodec<A> optional(String name, Codec<A> codec, A defaultValue)
    {
        return optional(name, codec).xmap(
            value -> value.orElse(defaultValue),
            value -> Objects.equals(value, defaultValue) ? Optional.empty() : Optional.of(value));
    }

    /** A missing key decodes to empty; an empty value is not written. */
    public static <A> MapCodec<Optional<A>> optional(String name, Codec<A> codec)
    {
        return new MapCodec<>()
        {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input)
            {
                T value = input.get(name);
                if (value == null)
                    return DataResult.success(Optional.empty());
                return codec.parse(ops, value).map(Optional::of).mapError(error -> name + ": " + error);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(Optional<A> value, DynamicOps<T> ops, Map<String, T> prefix)
            {
                if (value.isEmpty())
                    return DataResult.success(prefix);
                return codec.encodeStart(ops, value.get()).map(encoded -> {
                    prefix.put(name, encoded);
                    return prefix;
                });
            }
        };
    }

    private StrictFields()
    {
    }
}
