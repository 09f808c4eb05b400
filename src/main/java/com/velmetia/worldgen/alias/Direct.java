/*
 * Declares the binding that always maps one alias pool to one fixed target. The random source
 * plays no part, so every structure that carries it gets the same route. It is parsed from a
 * pool_aliases entry whose type is direct.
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
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

/**
 * Redirect every member of {@link #alias} to {@link #target} — a 1:1 reroute.
 */
record Direct(ResourceKey<StructureTemplatePool> alias,
              ResourceKey<StructureTemplatePool> target) implements PoolAliasBinding {

    /**
     * Both fields are required pool keys, so an entry missing either fails to parse, and
     * PoolAliasData logs that error.
     */
    static final Codec<Direct> CODEC = RecordCodecBuilder.create(i -> i.group(
            ResourceKey.m_195966_(Registries.f_256948_).fieldOf("alias").forGetter(Direct::alias),
            ResourceKey.m_195966_(Registries.f_256948_).fieldOf("target").forGetter(Direct::target))
            .apply(i, Direct::new));

    @Override
    public void forEachResolved(RandomSource random,
                                BiConsumer<ResourceKey<StructureTemplatePool>, ResourceKey<StructureTemplatePool>> consumer) {
        // The random source is ignored, so each resolve emits this same single pair.
        consumer.accept(alias, target);
    }

    @Override
    public Stream<ResourceKey<StructureTemplatePool>> allTargets() {
        // This is exactly what forEachResolved emits, since the target never varies.
        return Stream.of(target);
    }

    @Override
    public ResourceLocation type() {
        // Must equal the id that codecFor maps to Direct.CODEC so the entry reads back as Direct.
        return DIRECT;
    }
}
