// Stand-in for Minecraft 1.20.1's ExtraCodecs: only what mti calls.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public final class ExtraCodecs {
    public static final Codec<Integer> f_144628_ = Codec.INT.flatXmap(ExtraCodecs::nonNegative, ExtraCodecs::nonNegative);

    private ExtraCodecs() {}

    private static DataResult<Integer> nonNegative(Integer v) { return v >= 0 ? DataResult.success(v) : DataResult.error(() -> "Value must be non-negative: " + v); }

    public static <T> MapCodec<T> m_285994_(MapCodec<T> codec, Function<T, DataResult<T>> check) { return codec.flatXmap(check, check); }
}
