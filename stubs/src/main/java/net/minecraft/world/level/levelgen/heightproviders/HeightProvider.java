// Stand-in for Minecraft 1.20.1's HeightProvider: a vertical anchor, or a constant or uniform provider between two anchors.
package net.minecraft.world.level.levelgen.heightproviders;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.WorldGenerationContext;

public final class HeightProvider {
    private static final List<String> KINDS = List.of("absolute", "above_bottom", "below_top");
    private static final ResourceLocation CONSTANT = new ResourceLocation("minecraft", "constant"), UNIFORM = new ResourceLocation("minecraft", "uniform");

    private record Anchor(String kind, int value) {
        int y(WorldGenerationContext c) { return kind.equals("above_bottom") ? c.level().m_141937_() + value : kind.equals("below_top") ? c.level().m_151558_() - 1 - value : value; }
    }

    private static final Codec<Anchor> ANCHOR = new Codec<>() {
        public <T> DataResult<Anchor> parse(DynamicOps<T> ops, T in) {
            return ops.getMap(in).flatMap(m -> KINDS.stream().filter(m::containsKey).findFirst()
                    .map(k -> Codec.INT.parse(ops, m.get(k)).map(v -> new Anchor(k, v))).orElseGet(() -> DataResult.error(() -> "Not a vertical anchor: " + in)));
        }
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Anchor a) { return DataResult.success(ops.createMap(Map.of(a.kind(), ops.createNumeric(a.value())))); }
    };

    /**
     * Only the constant and uniform types decode here, so trapezoid, biased_to_bottom,
     * weighted_list and every other height provider type the game reads end in the error below.
     */
    private static final Codec<HeightProvider> TYPED = ResourceLocation.f_135803_.partialDispatch("type", h -> DataResult.success(h.min.equals(h.max) ? CONSTANT : UNIFORM), type -> {
        if (type.equals(CONSTANT)) return DataResult.success(ANCHOR.fieldOf("value").xmap(a -> new HeightProvider(a, a), h -> h.min).codec());
        if (type.equals(UNIFORM)) return DataResult.success(RecordCodecBuilder.<HeightProvider>create(i -> i.group(ANCHOR.fieldOf("min_inclusive").forGetter(h -> h.min),
                ANCHOR.fieldOf("max_inclusive").forGetter(h -> h.max)).apply(i, HeightProvider::new)));
        return DataResult.error(() -> "Unknown registry key: " + type);
    });

    /**
     * A uniform provider with equal anchors is written back as a bare anchor, whereas the game
     * keeps its uniform type; sampling gives the same height either way.
     */
    public static final Codec<HeightProvider> f_161970_ = Codec.either(ANCHOR, TYPED).xmap(e -> e.map(a -> new HeightProvider(a, a), h -> h),
            h -> h.min.equals(h.max) ? Either.left(h.min) : Either.right(h));

    private final Anchor min, max;

    private HeightProvider(Anchor min, Anchor max) { this.min = min; this.max = max; }

    public int m_213859_(RandomSource random, WorldGenerationContext context) {
        int lo = min.y(context), hi = max.y(context);
        return hi <= lo ? lo : lo + random.m_188503_(hi - lo + 1);
    }
}
