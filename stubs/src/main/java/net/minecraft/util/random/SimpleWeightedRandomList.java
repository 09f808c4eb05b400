// Stand-in for Minecraft 1.20.1's SimpleWeightedRandomList: data with weights, picked by weight.
package net.minecraft.util.random;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.RandomSource;

public class SimpleWeightedRandomList<E> {
    private final List<WeightedEntry.Wrapper<E>> items;

    private SimpleWeightedRandomList(List<WeightedEntry.Wrapper<E>> items) { this.items = List.copyOf(items); }

    public static <E> Builder<E> m_146263_() { return new Builder<>(); }

    public static <E> Codec<SimpleWeightedRandomList<E>> m_146264_(Codec<E> data) {
        return RecordCodecBuilder.<WeightedEntry.Wrapper<E>>create(i -> i.group(data.fieldOf("data").forGetter(WeightedEntry.Wrapper::m_146310_),
                ExtraCodecs.f_144628_.fieldOf("weight").forGetter(w -> w.m_142631_().m_146281_())).apply(i, (d, w) -> new WeightedEntry.Wrapper<>(d, new Weight(w))))
                .listOf().xmap(SimpleWeightedRandomList::new, l -> l.items);
    }

    public List<WeightedEntry.Wrapper<E>> m_146338_() { return items; }

    public Optional<WeightedEntry.Wrapper<E>> m_216829_(RandomSource random) {
        int total = items.stream().mapToInt(w -> w.m_142631_().m_146281_()).sum();
        if (total <= 0) return Optional.empty();
        int roll = random.m_188503_(total);
        for (WeightedEntry.Wrapper<E> w : items) if ((roll -= w.m_142631_().m_146281_()) < 0) return Optional.of(w);
        return Optional.empty();
    }

    public static class Builder<E> {
        private final List<WeightedEntry.Wrapper<E>> items = new ArrayList<>();

        /**
         * A negative weight is accepted here; Minecraft's builder throws on it.
         */
        public Builder<E> m_146271_(E data, int weight) { items.add(new WeightedEntry.Wrapper<>(data, new Weight(weight))); return this; }
        public SimpleWeightedRandomList<E> m_146270_() { return new SimpleWeightedRandomList<>(items); }
    }
}
