// Stand-in for Minecraft 1.20.1's StringRepresentable: a serialized name and the enum codec helpers mti calls.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Keyable;

import java.util.Arrays;
import java.util.function.Supplier;
import java.util.stream.Stream;

public interface StringRepresentable {
    String m_7912_();

    /**
     * Always a string codec here; Minecraft's also uses ordinals with compressed ops.
     */
    static <E extends Enum<E> & StringRepresentable> Codec<E> m_216439_(Supplier<E[]> values) {
        E[] all = values.get();
        return Codec.STRING.comapFlatMap(name -> Arrays.stream(all).filter(e -> e.m_7912_().equals(name)).findFirst()
                .map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown element name: " + name)), E::m_7912_);
    }

    static Keyable m_14357_(StringRepresentable[] values) {
        return new Keyable() {
            public <T> Stream<T> keys(DynamicOps<T> ops) { return Arrays.stream(values).map(v -> ops.createString(v.m_7912_())); }
        };
    }
}
