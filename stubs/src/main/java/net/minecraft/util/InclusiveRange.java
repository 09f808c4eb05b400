// Stand-in for Minecraft 1.20.1's InclusiveRange: a closed range, written as one number or {min_inclusive, max_inclusive}.
package net.minecraft.util;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record InclusiveRange<T extends Comparable<T>>(T minInclusive, T maxInclusive) {
    public boolean m_184578_(T value) { return value.compareTo(minInclusive) >= 0 && value.compareTo(maxInclusive) <= 0; }

    public static <T extends Comparable<T>> Codec<InclusiveRange<T>> codec(Codec<T> values) {
        Codec<InclusiveRange<T>> pair = RecordCodecBuilder.<InclusiveRange<T>>create(i -> i.group(values.fieldOf("min_inclusive").forGetter(InclusiveRange::minInclusive),
                values.fieldOf("max_inclusive").forGetter(InclusiveRange::maxInclusive)).apply(i, InclusiveRange::new));
        return Codec.either(values, pair).flatXmap(e -> e.map(v -> DataResult.success(new InclusiveRange<>(v, v)), r -> r.minInclusive.compareTo(r.maxInclusive) <= 0
                ? DataResult.success(r) : DataResult.error(() -> "min_inclusive must not exceed max_inclusive: " + r)), r -> DataResult.success(Either.right(r)));
    }
}
