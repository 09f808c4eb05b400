package com.velmetia.worldgen.alias;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.velmetia.worldgen.addon.StructureAddons;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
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
 * Pick <em>one</em> group from {@link #groups} by weight, then resolve <em>all</em>
 * bindings in the chosen group: each emits its own {alias -> target}.
 *
 * <p>A group containing a nested {@code RandomGroup} calls {@code forEachResolved}
 * on it, which rolls only <em>its own</em> groups: two independent weighted rolls.
 */
record RandomGroup(SimpleWeightedRandomList<List<PoolAliasBinding>> groups) implements PoolAliasBinding {

    static final Codec<RandomGroup> CODEC = RecordCodecBuilder.create(i -> i.group(
            SimpleWeightedRandomList.m_146264_(Codec.list(PoolAliasBinding.CODEC))
                    .fieldOf("groups").forGetter(RandomGroup::groups))
            .apply(i, RandomGroup::new));

    @Override
    public void forEachResolved(RandomSource random,
                                BiConsumer<ResourceKey<StructureTemplatePool>, ResourceKey<StructureTemplatePool>> consumer) {
        // rebuild the list per resolve so enabled addons can splice their groups in here;
        // otherwise the incoming list comes back unchanged (see withAddons).
        SimpleWeightedRandomList<List<PoolAliasBinding>> groups = withAddons(this.groups);
        groups.m_216829_(random).ifPresent(picked ->
                picked.m_146310_().forEach(binding -> binding.forEachResolved(random, consumer)));
    }

    /**
     * Returns the same list object when no addon group is to be added. Each added group
     * is appended with weight 1 and so raises the total weight.
     */
    private static SimpleWeightedRandomList<List<PoolAliasBinding>> withAddons(
            SimpleWeightedRandomList<List<PoolAliasBinding>> groups) {
        List<StructureAddons.Addon> enabled = StructureAddons.enabled();
        if (enabled.isEmpty()) {
            return groups;
        }

        // an addon group is added only when every one of its aliases is already
        // a Direct alias somewhere in these groups.
        Set<String> aliasesHere = new HashSet<>();
        for (WeightedEntry.Wrapper<List<PoolAliasBinding>> entry : groups.m_146338_()) {
            for (PoolAliasBinding binding : entry.m_146310_()) {
                if (binding instanceof Direct direct) {
                    aliasesHere.add(direct.alias().m_135782_().toString());
                }
            }
        }

        List<List<PoolAliasBinding>> extra = new ArrayList<>();
        for (StructureAddons.Addon addon : enabled) {
            List<PoolAliasBinding> group = new ArrayList<>(addon.bindings().size());
            boolean belongs = true;
            for (StructureAddons.Binding binding : addon.bindings()) {
                if (!aliasesHere.contains(binding.alias())) {
                    belongs = false;
                    break;
                }
                group.add(new Direct(key(binding.alias()), key(binding.target())));
            }
            if (belongs && !group.isEmpty()) {
                extra.add(group);
            }
        }
        if (extra.isEmpty()) {
            return groups;
        }

        // build a new list; the incoming one is left untouched.
        SimpleWeightedRandomList.Builder<List<PoolAliasBinding>> builder =
                SimpleWeightedRandomList.m_146263_();
        for (WeightedEntry.Wrapper<List<PoolAliasBinding>> entry : groups.m_146338_()) {
            builder.m_146271_(entry.m_146310_(), entry.m_142631_().m_146281_());
        }
        for (List<PoolAliasBinding> group : extra) {
            builder.m_146271_(group, 1);
        }
        return builder.m_146270_();
    }

    private static ResourceKey<StructureTemplatePool> key(String id) {
        return ResourceKey.m_135785_(Registries.f_256948_, new ResourceLocation(id));
    }

    @Override
    public Stream<ResourceKey<StructureTemplatePool>> allTargets() {
        return withAddons(groups).m_146338_().stream()
                .flatMap(g -> g.m_146310_().stream())
                .flatMap(PoolAliasBinding::allTargets);
    }

    @Override
    public ResourceLocation type() {
        return RANDOM_GROUP;
    }
}
