/*
 * Declares the binding that maps one alias pool to a target chosen by weight each time it
 * resolves. The same alias may route differently from one assembly to the next. allTargets lists
 * every candidate regardless of weight, so callers can see all pools it may reach.
 */
package com.velmetia.worldgen.alias;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.util.random.WeightedEntry;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

/**
 * Resolve {@link #alias} to one target picked from {@link #targets} by weight,
 * using the supplied {@link RandomSource}.
 */
record Random(ResourceKey<StructureTemplatePool> alias,
              SimpleWeightedRandomList<ResourceKey<StructureTemplatePool>> targets)
        implements PoolAliasBinding {

    /**
     * targets is parsed as a weighted list of pool keys from the same registry as alias.
     */
    static final Codec<Random> CODEC = RecordCodecBuilder.create(i -> i.group(
            ResourceKey.m_195966_(Registries.f_256948_).fieldOf("alias").forGetter(Random::alias),
            SimpleWeightedRandomList.m_146264_(ResourceKey.m_195966_(Registries.f_256948_))
                    .fieldOf("targets").forGetter(Random::targets))
            .apply(i, Random::new));

    /**
     * Each call draws from the shared random source, so it advances that source for any binding
     * resolved after it.
     */
    @Override
    public void forEachResolved(RandomSource random,
                                BiConsumer<ResourceKey<StructureTemplatePool>, ResourceKey<StructureTemplatePool>> consumer) {
        // one weighted pick. an EMPTY list emits nothing.
        targets.m_216829_(random).ifPresent(picked ->
                consumer.accept(alias, picked.m_146310_()));
    }

    @Override
    public Stream<ResourceKey<StructureTemplatePool>> allTargets() {
        // Every entry is listed whatever its weight, and a target listed twice appears twice.
        return targets.m_146338_().stream().map(WeightedEntry.Wrapper::m_146310_);
    }

    @Override
    public ResourceLocation type() {
        // Must equal the id that codecFor maps to Random.CODEC.
        return RANDOM;
    }
}
