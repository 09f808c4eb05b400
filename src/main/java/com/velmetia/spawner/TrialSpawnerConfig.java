package com.velmetia.spawner;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * What a trial spawner spawns and hands out: its weighted spawn potentials, how many mobs a run
 * has in total and at once (more for each extra player), the pause between spawns, the weighted
 * reward loot tables and the loot table an ominous spawner drops items from. Read from data packs
 * and block entity NBT through {@link #CODEC}.
 */
public record TrialSpawnerConfig(
        int spawnRange,
        float totalMobs,
        float simultaneousMobs,
        float totalMobsAddedPerPlayer,
        float simultaneousMobsAddedPerPlayer,
        int ticksBetweenSpawn,
        List<Weighted<TrialSpawnData>> spawnPotentials,
        List<Weighted<ResourceLocation>> lootTablesToEject,
        ResourceLocation itemsToDropWhenOminous) {
    public static final ResourceLocation CONSUMABLES = new ResourceLocation("minecraft", "spawners/trial_chamber/consumables");
    public static final ResourceLocation KEY = new ResourceLocation("minecraft", "spawners/trial_chamber/key");
    public static final ResourceLocation ITEMS_TO_DROP_WHEN_OMINOUS =
            new ResourceLocation("minecraft", "spawners/trial_chamber/items_to_drop_when_ominous");
    public static final TrialSpawnerConfig DEFAULT = new TrialSpawnerConfig(4, 6.0F, 2.0F, 2.0F, 1.0F, 40, List.of(),
            List.of(new Weighted<>(CONSUMABLES, 1), new Weighted<>(KEY, 1)), ITEMS_TO_DROP_WHEN_OMINOUS);
    public static final Codec<TrialSpawnerConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.intRange(1, 128).optionalFieldOf("spawn_range", DEFAULT.spawnRange).forGetter(TrialSpawnerConfig::spawnRange),
            Codec.floatRange(0.0F, Float.MAX_VALUE).optionalFieldOf("total_mobs", DEFAULT.totalMobs).forGetter(TrialSpawnerConfig::totalMobs),
            Codec.floatRange(0.0F, Float.MAX_VALUE).optionalFieldOf("simultaneous_mobs", DEFAULT.simultaneousMobs).forGetter(TrialSpawnerConfig::simultaneousMobs),
            Codec.floatRange(0.0F, Float.MAX_VALUE).optionalFieldOf("total_mobs_added_per_player", DEFAULT.totalMobsAddedPerPlayer).forGetter(TrialSpawnerConfig::totalMobsAddedPerPlayer),
            Codec.floatRange(0.0F, Float.MAX_VALUE).optionalFieldOf("simultaneous_mobs_added_per_player", DEFAULT.simultaneousMobsAddedPerPlayer).forGetter(TrialSpawnerConfig::simultaneousMobsAddedPerPlayer),
            ExtraCodecs.f_144628_.optionalFieldOf("ticks_between_spawn", DEFAULT.ticksBetweenSpawn).forGetter(TrialSpawnerConfig::ticksBetweenSpawn),
            Weighted.listCodec(TrialSpawnData.CODEC).optionalFieldOf("spawn_potentials", List.of()).forGetter(TrialSpawnerConfig::spawnPotentials),
            Weighted.listCodec(ResourceLocation.f_135803_).optionalFieldOf("loot_tables_to_eject", DEFAULT.lootTablesToEject).forGetter(TrialSpawnerConfig::lootTablesToEject),
            ResourceLocation.f_135803_.optionalFieldOf("items_to_drop_when_ominous", DEFAULT.itemsToDropWhenOminous).forGetter(TrialSpawnerConfig::itemsToDropWhenOminous)
    ).apply(instance, TrialSpawnerConfig::new));

    /** This config spawning only the given entity type. */
    public TrialSpawnerConfig withSpawning(EntityType<?> type) {
        CompoundTag entity = new CompoundTag();
        entity.m_128359_("id", String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(type)));
        TrialSpawnData data = new TrialSpawnData(entity, Optional.empty(), Optional.empty());
        return new TrialSpawnerConfig(this.spawnRange, this.totalMobs, this.simultaneousMobs, this.totalMobsAddedPerPlayer,
                this.simultaneousMobsAddedPerPlayer, this.ticksBetweenSpawn, List.of(new Weighted<>(data, 1)),
                this.lootTablesToEject, this.itemsToDropWhenOminous);
    }

    /** Mobs one run spawns in total for this many detected players. */
    public int calculateTargetTotalMobs(int players) {
        return (int) Math.floor(this.totalMobs + this.totalMobsAddedPerPlayer * Math.max(0, players - 1));
    }

    /** Mobs of this spawner alive at once for this many detected players. */
    public int calculateTargetSimultaneousMobs(int players) {
        return (int) Math.floor(this.simultaneousMobs + this.simultaneousMobsAddedPerPlayer * Math.max(0, players - 1));
    }

    /** One entry of a weighted list, written as {@code {"data": ..., "weight": n}}. */
    public record Weighted<T>(T data, int weight) {
        static <T> Codec<List<Weighted<T>>> listCodec(Codec<T> dataCodec) {
            return RecordCodecBuilder.<Weighted<T>>create(instance -> instance.group(
                    dataCodec.fieldOf("data").forGetter(Weighted::data),
                    Codec.intRange(1, Integer.MAX_VALUE).optionalFieldOf("weight", 1).forGetter(Weighted::weight)
            ).apply(instance, Weighted::new)).listOf();
        }

        /** A random entry's data, each as likely as its weight; empty for an empty list. */
        static <T> Optional<T> pick(List<Weighted<T>> entries, RandomSource random) {
            int total = entries.stream().mapToInt(Weighted::weight).sum();
            if (total <= 0) {
                return Optional.empty();
            }
            int roll = random.m_188503_(total);
            for (Weighted<T> entry : entries) {
                roll -= entry.weight();
                if (roll < 0) {
                    return Optional.of(entry.data());
                }
            }
            return Optional.empty();
        }
    }
}
