package com.velmetia.spawner;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.stream.IntStream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.InclusiveRange;
import net.minecraft.world.level.SpawnData;

/**
 * One mob a trial spawner can spawn: the entity NBT (at least its {@code id}), optional light
 * limits for the spawn spot and an optional equipment loot table.
 */
public record TrialSpawnData(CompoundTag entityToSpawn, Optional<SpawnData.CustomSpawnRules> customSpawnRules,
                             Optional<EquipmentTable> equipment) {
    private static final InclusiveRange<Integer> ANY_LIGHT = new InclusiveRange<>(0, 15);
    // a light limit is written {"min_inclusive": a, "max_inclusive": b}; its bounds are read back by probing 0..15
    private static final Codec<InclusiveRange<Integer>> LIGHT_LIMIT = RecordCodecBuilder.<int[]>create(instance -> instance.group(
            Codec.intRange(0, 15).fieldOf("min_inclusive").forGetter(bounds -> bounds[0]),
            Codec.intRange(0, 15).fieldOf("max_inclusive").forGetter(bounds -> bounds[1])
    ).apply(instance, (min, max) -> new int[]{min, max})).xmap(
            bounds -> new InclusiveRange<>(bounds[0], bounds[1]),
            range -> {
                int[] in = IntStream.rangeClosed(0, 15).filter(range::m_184578_).toArray();
                return in.length == 0 ? new int[]{15, 0} : new int[]{in[0], in[in.length - 1]};
            });
    private static final Codec<SpawnData.CustomSpawnRules> CUSTOM_SPAWN_RULES = RecordCodecBuilder.create(instance -> instance.group(
            LIGHT_LIMIT.optionalFieldOf("block_light_limit", ANY_LIGHT).forGetter(SpawnData.CustomSpawnRules::f_186584_),
            LIGHT_LIMIT.optionalFieldOf("sky_light_limit", ANY_LIGHT).forGetter(SpawnData.CustomSpawnRules::f_186585_)
    ).apply(instance, SpawnData.CustomSpawnRules::new));
    public static final Codec<TrialSpawnData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            CompoundTag.f_128325_.fieldOf("entity").forGetter(TrialSpawnData::entityToSpawn),
            CUSTOM_SPAWN_RULES.optionalFieldOf("custom_spawn_rules").forGetter(TrialSpawnData::customSpawnRules),
            EquipmentTable.CODEC.optionalFieldOf("equipment").forGetter(TrialSpawnData::equipment)
    ).apply(instance, TrialSpawnData::new));

    /** Nothing to spawn: an entity tag without an id. */
    public TrialSpawnData() {
        this(new CompoundTag(), Optional.empty(), Optional.empty());
    }

    public CompoundTag getEntityToSpawn() {
        return this.entityToSpawn;
    }

    public Optional<SpawnData.CustomSpawnRules> getCustomSpawnRules() {
        return this.customSpawnRules;
    }

    public Optional<EquipmentTable> getEquipment() {
        return this.equipment;
    }
}
