package com.velmetia.worldgen.alias;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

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

    Codec<PoolAliasBinding> CODEC = ResourceLocation.f_135803_.partialDispatch(
            "type", binding -> DataResult.success(binding.type()), PoolAliasBinding::codecFor);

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

    private static DataResult<Codec<? extends PoolAliasBinding>> codecFor(ResourceLocation type) {
        if (type.equals(DIRECT)) return DataResult.success(Direct.CODEC);
        if (type.equals(RANDOM)) return DataResult.success(Random.CODEC);
        if (type.equals(RANDOM_GROUP)) return DataResult.success(RandomGroup.CODEC);
        return DataResult.error(() -> "unknown pool alias binding type " + type);
    }

    ResourceLocation DIRECT = new ResourceLocation("minecraft", "direct");
    ResourceLocation RANDOM = new ResourceLocation("minecraft", "random");
    ResourceLocation RANDOM_GROUP = new ResourceLocation("minecraft", "random_group");
}
