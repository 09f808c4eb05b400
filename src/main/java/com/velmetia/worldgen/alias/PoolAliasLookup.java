package com.velmetia.worldgen.alias;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

/**
 * The pool aliases of one structure start, resolved once when the start is made.
 *
 * <p>The random source is made from the world seed and the start position, so one world
 * and one position always give the same pools.</p>
 */
public final class PoolAliasLookup {

    /** Resolves nothing: every key looks up to itself. */
    public static final PoolAliasLookup EMPTY = new PoolAliasLookup(Map.of());

    /** How often a binding is rolled again when its pick names a disabled target. */
    private static final int MAX_ROLLS = 32;

    private final Map<ResourceKey<StructureTemplatePool>, ResourceKey<StructureTemplatePool>> resolved;

    private PoolAliasLookup(Map<ResourceKey<StructureTemplatePool>, ResourceKey<StructureTemplatePool>> resolved) {
        this.resolved = resolved;
    }

    public static PoolAliasLookup create(List<PoolAliasBinding> bindings, BlockPos start, long seed) {
        if (bindings.isEmpty()) {
            return EMPTY;
        }
        RandomSource random = RandomSource.m_216335_(mix(seed ^ mix(start.m_121878_())));
        Map<ResourceKey<StructureTemplatePool>, ResourceKey<StructureTemplatePool>> resolved = new HashMap<>();
        for (PoolAliasBinding binding : bindings) {
            // a pick that names a disabled target is rolled again (groups whole), with the same random source
            List<Pair> picked = roll(binding, random);
            for (int rolls = 1; rolls < MAX_ROLLS && picked.stream().anyMatch(Pair::disabled); rolls++) {
                picked = roll(binding, random);
            }
            // when every roll hit a disabled target, its pairs are dropped and those aliases stay unresolved
            for (Pair pair : picked) {
                if (!pair.disabled()) {
                    resolved.put(pair.alias(), pair.target());
                }
            }
        }
        return new PoolAliasLookup(Map.copyOf(resolved));
    }

    /** the target bound to {@code key}, or {@code key} itself when none is. */
    public ResourceKey<StructureTemplatePool> lookup(ResourceKey<StructureTemplatePool> key) {
        return resolved.getOrDefault(key, key);
    }

    /** one resolved {alias -> target}. */
    private record Pair(ResourceKey<StructureTemplatePool> alias, ResourceKey<StructureTemplatePool> target) {
        boolean disabled() {
            return DisabledMobFamilies.disabled(target);
        }
    }

    private static List<Pair> roll(PoolAliasBinding binding, RandomSource random) {
        List<Pair> pairs = new ArrayList<>();
        binding.forEachResolved(random, (alias, target) -> pairs.add(new Pair(alias, target)));
        return pairs;
    }

    /** spreads nearby seeds and positions over the whole seed range. */
    private static long mix(long z) {
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    @Override
    public String toString() {
        return "PoolAliasLookup" + resolved;
    }
}
