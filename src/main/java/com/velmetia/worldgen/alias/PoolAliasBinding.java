package com.velmetia.worldgen.alias;

import com.mojang.serialization.Codec;

import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

/**
 * One structure-scoped pool alias. A structure opts in by carrying a
 * {@code pool_aliases} field in its JSON; the entries are dispatched on {@code type}.
 *
 * <p>{@link #allTargets()} over-reports: it lists every target a binding may ever
 * resolve to, not only the ones a particular layout picks.
 */
public interface PoolAliasBinding {

    Codec<PoolAliasBinding> CODEC = ResourceLocation.f_135803_.dispatch(
            "type", PoolAliasBinding::type, PoolAliasBinding::codecFor);

    /**
     * Resolve this binding, emitting {alias -> target} pairs via {@code consumer}.
     * {@code Direct} emits exactly one; {@code Random} emits at most one (one
     * weighted pick); {@code RandomGroup} emits all pairs of its one
     * weighted-picked group, by calling {@code forEachResolved} on each binding in it.
     * Emitting a variable-size set from one pick is why this takes a consumer
     * rather than returning a single pair.
     */
    void forEachResolved(RandomSource random,
                         BiConsumer<ResourceKey<StructureTemplatePool>, ResourceKey<StructureTemplatePool>> consumer);

    /** every target this binding can ever reference (recursive). */
    Stream<ResourceKey<StructureTemplatePool>> allTargets();

    ResourceLocation type();

    private static Codec<? extends PoolAliasBinding> codecFor(ResourceLocation type) {
        if (type.equals(DIRECT)) return Direct.CODEC;
        if (type.equals(RANDOM)) return Random.CODEC;
        if (type.equals(RANDOM_GROUP)) return RandomGroup.CODEC;
        throw new IllegalArgumentException("unknown pool alias binding type " + type);
    }

    ResourceLocation DIRECT = new ResourceLocation("minecraft", "direct");
    ResourceLocation RANDOM = new ResourceLocation("minecraft", "random");
    ResourceLocation RANDOM_GROUP = new ResourceLocation("minecraft", "random_group");
}
