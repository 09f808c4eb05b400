package com.velmetia.spawner;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.velmetia.MTI;
import com.velmetia.network.MTINetwork;
import com.velmetia.network.TrialLevelEventPacket;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * The run a trial spawner is in: the players it detected, the mobs it spawned and is waiting on,
 * its next spawn, reward and cooldown times, the next mob to spawn, and the client's spinning
 * display mob. Saved with the block entity; the client gets the part it renders through
 * {@link #getUpdateTag}.
 */
public class TrialSpawnerData {
    private static final String SPAWN_DATA = "spawn_data";
    private static final String NEXT_MOB_SPAWNS_AT = "next_mob_spawns_at";
    private static final Codec<List<UUID>> UUIDS = Codec.STRING.<UUID>comapFlatMap(s -> {
        try {
            return DataResult.success(UUID.fromString(s));
        } catch (IllegalArgumentException e) {
            return DataResult.error(() -> "Not a UUID: " + s);
        }
    }, UUID::toString).listOf();
    public final Set<UUID> detectedPlayers = new HashSet<>();
    public final Set<UUID> currentMobs = new HashSet<>();
    public long nextMobSpawnsAt;
    long cooldownEndsAt;
    long nextRewardAt;
    long nextOminousItemAt;
    int totalMobsSpawned;
    Optional<TrialSpawnData> nextSpawnData = Optional.empty();
    Optional<ResourceLocation> ejectingLootTable = Optional.empty();
    private boolean goetyInfusing;
    // the end of the cooldown a Goety infuser's removal started; 0 when none holds
    private long goetyCooldownUntil;
    @Nullable
    private Entity displayEntity;
    public double spin;
    public double oSpin;

    public TrialSpawnerData() {
    }

    /** Forgets the run: players, mobs, counts and the next mob. */
    public void reset() {
        this.detectedPlayers.clear();
        this.currentMobs.clear();
        this.totalMobsSpawned = 0;
        this.nextMobSpawnsAt = 0L;
        this.nextSpawnData = Optional.empty();
        this.ejectingLootTable = Optional.empty();
        this.displayEntity = null;
    }

    /**
     * The spawner just turned ominous: the mobs of the run so far vanish and the run starts over from the
     * ominous config, keeping its players.
     */
    public void resetAfterBecomingOminous(TrialSpawner spawner, ServerLevel level) {
        for (UUID uuid : this.currentMobs) {
            Entity mob = level.m_8791_(uuid);
            if (mob != null) {
                MTINetwork.levelEvent(level, TrialLevelEventPacket.PARTICLES_TRIAL_SPAWNER_SPAWN, mob.m_20183_(), 1);
                mob.m_146870_();
            }
        }
        this.currentMobs.clear();
        this.totalMobsSpawned = 0;
        this.nextSpawnData = Optional.empty();
        this.displayEntity = null;
        long now = level.m_46467_();
        this.nextMobSpawnsAt = now + spawner.getOminousConfig().ticksBetweenSpawn();
        this.nextOminousItemAt = now + TrialSpawner.DETECT_PLAYER_SPAWN_BUFFER;
        spawner.markUpdated();
    }

    /** The mob the spawner spawns next, picked from its current config's potentials when none is picked yet. */
    public TrialSpawnData getOrCreateNextSpawnData(TrialSpawner spawner, RandomSource random) {
        if (this.nextSpawnData.isEmpty()) {
            this.nextSpawnData = Optional.of(TrialSpawnerConfig.Weighted.pick(spawner.getConfig().spawnPotentials(), random)
                    .orElseGet(TrialSpawnData::new));
        }
        return this.nextSpawnData.get();
    }

    /** The mob spinning inside the spawner on the client, or null when the state shows none. */
    @Nullable
    public Entity getOrCreateDisplayEntity(TrialSpawner spawner, Level level, TrialSpawnerState state) {
        if (!state.hasSpinningMob()) {
            return null;
        }
        if (this.displayEntity == null) {
            CompoundTag entity = this.getOrCreateNextSpawnData(spawner, level.m_213780_()).getEntityToSpawn();
            if (entity.m_128425_("id", 8)) {
                this.displayEntity = EntityType.m_20645_(entity, level, e -> e);
            }
        }
        return this.displayEntity;
    }

    public double getOSpin() {
        return this.oSpin;
    }

    public double getSpin() {
        return this.spin;
    }

    public boolean isGoetyInfusing() {
        return this.goetyInfusing;
    }

    /** The spawner gives up its run to power an infuser: its mobs are no longer waited on. */
    public void goetyEnter(ServerLevel level) {
        this.reset();
        this.goetyInfusing = true;
    }

    /** The infuser is gone: the spawner cools down for the given ticks, held there by the cooldown lock. */
    public void goetyExit(ServerLevel level, int cooldownLength) {
        this.reset();
        this.goetyInfusing = false;
        this.cooldownEndsAt = level.m_46467_() + cooldownLength;
        this.goetyCooldownUntil = this.cooldownEndsAt;
    }

    /** While the spawner is in the cooldown an infuser's removal started, nothing ends it early; leaving COOLDOWN releases the lock. */
    public void goetyTickCooldownLock(TrialSpawnerState state) {
        if (this.goetyCooldownUntil == 0L) {
            return;
        }
        if (state == TrialSpawnerState.COOLDOWN) {
            this.cooldownEndsAt = Math.max(this.cooldownEndsAt, this.goetyCooldownUntil);
        } else {
            this.goetyCooldownUntil = 0L;
        }
    }

    /** What the client renders: the next mob and, while it spins, when it spawns. */
    public CompoundTag getUpdateTag(TrialSpawnerState state) {
        CompoundTag tag = new CompoundTag();
        if (state == TrialSpawnerState.ACTIVE) {
            tag.m_128356_(NEXT_MOB_SPAWNS_AT, this.nextMobSpawnsAt);
        }
        this.nextSpawnData.ifPresent(data -> putSpawnData(tag, data));
        return tag;
    }

    public void save(CompoundTag tag) {
        putUuids(tag, "detected_players", this.detectedPlayers);
        putUuids(tag, "current_mobs", this.currentMobs);
        tag.m_128356_("cooldown_ends_at", this.cooldownEndsAt);
        tag.m_128356_(NEXT_MOB_SPAWNS_AT, this.nextMobSpawnsAt);
        tag.m_128356_("next_reward_at", this.nextRewardAt);
        tag.m_128356_("next_ominous_item_at", this.nextOminousItemAt);
        tag.m_128405_("total_mobs_spawned", this.totalMobsSpawned);
        this.nextSpawnData.ifPresent(data -> putSpawnData(tag, data));
        this.ejectingLootTable.ifPresent(table -> tag.m_128359_("ejecting_loot_table", table.toString()));
        tag.m_128379_("goety_infusing", this.goetyInfusing);
        tag.m_128356_("goety_cooldown_until", this.goetyCooldownUntil);
    }

    /** Reads what {@link #save} or {@link #getUpdateTag} wrote; a missing entry reads as none. */
    public void load(CompoundTag tag) {
        readUuids(tag, "detected_players", this.detectedPlayers);
        readUuids(tag, "current_mobs", this.currentMobs);
        this.cooldownEndsAt = tag.m_128454_("cooldown_ends_at");
        this.nextMobSpawnsAt = tag.m_128454_(NEXT_MOB_SPAWNS_AT);
        this.nextRewardAt = tag.m_128454_("next_reward_at");
        this.nextOminousItemAt = tag.m_128454_("next_ominous_item_at");
        this.totalMobsSpawned = tag.m_128451_("total_mobs_spawned");
        Optional<TrialSpawnData> spawnData = tag.m_128425_(SPAWN_DATA, 10)
                ? TrialSpawnData.CODEC.parse(NbtOps.f_128958_, tag.m_128469_(SPAWN_DATA))
                        .resultOrPartial(msg -> MTI.LOGGER.warn("Invalid trial spawner spawn_data: {}", msg))
                : Optional.empty();
        if (!spawnData.equals(this.nextSpawnData)) {
            this.displayEntity = null;
        }
        this.nextSpawnData = spawnData;
        this.ejectingLootTable = tag.m_128425_("ejecting_loot_table", 8)
                ? Optional.ofNullable(ResourceLocation.m_135820_(tag.m_128461_("ejecting_loot_table")))
                : Optional.empty();
        this.goetyInfusing = tag.m_128471_("goety_infusing");
        this.goetyCooldownUntil = tag.m_128454_("goety_cooldown_until");
    }

    private static void putSpawnData(CompoundTag tag, TrialSpawnData data) {
        TrialSpawnData.CODEC.encodeStart(NbtOps.f_128958_, data)
                .resultOrPartial(msg -> MTI.LOGGER.warn("Failed to encode trial spawner spawn_data: {}", msg))
                .ifPresent(encoded -> tag.m_128365_(SPAWN_DATA, encoded));
    }

    private static void putUuids(CompoundTag tag, String key, Set<UUID> uuids) {
        UUIDS.encodeStart(NbtOps.f_128958_, new ArrayList<>(uuids)).result().ifPresent(list -> tag.m_128365_(key, list));
    }

    private static void readUuids(CompoundTag tag, String key, Set<UUID> into) {
        into.clear();
        if (tag.m_128441_(key)) {
            UUIDS.parse(NbtOps.f_128958_, tag.m_128423_(key)).resultOrPartial(msg -> MTI.LOGGER.warn("Invalid trial spawner {}: {}", key, msg))
                    .ifPresent(into::addAll);
        }
    }
}
