/*
 * Each server tick the spawner calls tickAndGetNext on its current state, which reads and changes
 * the shared TrialSpawnerData and returns the state to store next. A linked Goety infuser is
 * checked first and, when it claims the tick, nothing else runs. During a run, detectPlayers fills
 * the data's player set, which later decides how many rewards are ejected. The fixed constants set
 * the timing of scans, rewards, ominous drops and omen length, and emitParticles picks the client
 * particles from the state alone.
 */
package com.velmetia.spawner;

import com.velmetia.ModEffects;
import com.velmetia.ModSounds;
import com.velmetia.compat.goety.GoetyInfuserLink;
import com.velmetia.entity.OminousItemSpawner;
import com.velmetia.network.MTINetwork;
import com.velmetia.network.TrialLevelEventPacket;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.phys.Vec3;

/**
 * The trial spawner's states, kept in the block's {@code trial_spawner_state} property. A spawner with a
 * mob to spawn waits for players; a detected player starts a run, in which it spawns its mobs; once all
 * of them are gone it waits a moment, ejects one reward per player and cools down.
 */
public enum TrialSpawnerState implements StringRepresentable {
    /**
     * The arguments are name, light level, spinning-mob speed and whether the state can spawn; a
     * speed of 0.0 means no spinning mob is shown.
     */
    INACTIVE("inactive", 0, 0.0, false),
    WAITING_FOR_PLAYERS("waiting_for_players", 4, 200.0, true),
    ACTIVE("active", 8, 1000.0, true),
    WAITING_FOR_REWARD_EJECTION("waiting_for_reward_ejection", 8, 0.0, false),
    EJECTING_REWARD("ejecting_reward", 8, 0.0, false),
    COOLDOWN("cooldown", 0, 0.0, false);

    /**
     * detectPlayers does its work only on ticks whose game time is a multiple of this, so once
     * every 20 ticks.
     */
    private static final int PLAYER_SCAN_INTERVAL = 20;
    /**
     * Ticks between the last mob of a run being gone and the shutter opening for the first reward.
     */
    private static final int DELAY_BEFORE_EJECTION = 40;
    private static final int TIME_BETWEEN_REWARDS = 30;
    /**
     * The next ominous drop comes 160 plus a random 0 to 79 ticks later, so 160 to 239 ticks
     * apart.
     */
    private static final int OMINOUS_ITEM_INTERVAL = 160;
    /**
     * Trial Omen lasts this many ticks per Bad Omen level: amplifier 0 gives 18000 ticks,
     * amplifier 2 gives 54000.
     */
    private static final int TRIAL_OMEN_TICKS_PER_LEVEL = 18_000;
    private final String name;
    private final int lightLevel;
    private final double spinningMobSpeed;
    private final boolean isCapableOfSpawning;

    TrialSpawnerState(String name, int lightLevel, double spinningMobSpeed, boolean isCapableOfSpawning) {
        this.name = name;
        this.lightLevel = lightLevel;
        this.spinningMobSpeed = spinningMobSpeed;
        this.isCapableOfSpawning = isCapableOfSpawning;
    }

    @Override
    public String m_7912_() {
        return this.name;
    }

    public int lightLevel() {
        return this.lightLevel;
    }

    /**
     * Only WAITING_FOR_PLAYERS and ACTIVE have a speed above zero; the data returns no display
     * entity in every other state.
     */
    public boolean hasSpinningMob() {
        return this.spinningMobSpeed > 0.0;
    }

    public double spinningMobSpeed() {
        return this.spinningMobSpeed;
    }

    public boolean isCapableOfSpawning() {
        return this.isCapableOfSpawning;
    }

    /** One server tick in this state; returns the state the spawner is in afterwards. */
    public TrialSpawnerState tickAndGetNext(BlockPos pos, TrialSpawner spawner, ServerLevel level) {
        // When the infuser link handles the tick, the spawner's state is returned as it stands and
        // no state logic runs.
        if (GoetyInfuserLink.tick(spawner, level, pos)) {
            return spawner.getState();
        }
        TrialSpawnerData data = spawner.getData();
        long now = level.m_46467_();
        switch (this) {
            case INACTIVE:
                // The spawner stays inactive until the next spawn data holds an entity tag with a
                // string "id"; picking it here also fixes the first mob.
                return data.getOrCreateNextSpawnData(spawner, level.m_213780_()).getEntityToSpawn().m_128425_("id", 8)
                        ? WAITING_FOR_PLAYERS : INACTIVE;
            case WAITING_FOR_PLAYERS:
                // Where the spawner may not spawn, the run is forgotten on every tick and it keeps
                // waiting.
                if (!spawner.canSpawnInLevel(level)) {
                    data.reset();
                    return this;
                }
                detectPlayers(level, pos, spawner);
                if (data.detectedPlayers.isEmpty()) {
                    return this;
                }
                // The max keeps a spawn time already set later, so the first mob never comes
                // sooner than the detect buffer after the player is found.
                data.nextMobSpawnsAt = Math.max(data.nextMobSpawnsAt, now + TrialSpawner.DETECT_PLAYER_SPAWN_BUFFER);
                spawner.markUpdated();
                return ACTIVE;
            case ACTIVE:
                if (!spawner.canSpawnInLevel(level)) {
                    data.reset();
                    return WAITING_FOR_PLAYERS;
                }
                detectPlayers(level, pos, spawner);
                TrialSpawnerConfig config = spawner.getConfig();
                // Targets are computed for at least one player, even while the set is empty.
                int players = Math.max(1, data.detectedPlayers.size());
                // Once the run's total is reached, the state holds while any spawned mob is still
                // listed in currentMobs.
                if (data.totalMobsSpawned >= config.calculateTargetTotalMobs(players)) {
                    if (!data.currentMobs.isEmpty()) {
                        return this;
                    }
                    // every mob of the run is gone: the cooldown starts now, the reward follows shortly
                    data.cooldownEndsAt = now + spawner.getTargetCooldownLength();
                    data.nextRewardAt = now + DELAY_BEFORE_EJECTION;
                    // The loot table is chosen once per run; an empty pick makes EJECTING_REWARD
                    // eject nothing and close straight away.
                    data.ejectingLootTable = TrialSpawnerConfig.Weighted.pick(config.lootTablesToEject(), level.m_213780_());
                    return WAITING_FOR_REWARD_EJECTION;
                }
                // A spawn needs both the time reached and fewer live mobs than the simultaneous
                // cap; when spawnMob gives nothing, no time is moved, so it is tried again next
                // tick.
                if (now >= data.nextMobSpawnsAt && data.currentMobs.size() < config.calculateTargetSimultaneousMobs(players)) {
                    Optional<UUID> spawned = spawner.spawnMob(level, pos);
                    spawned.ifPresent(uuid -> {
                        data.currentMobs.add(uuid);
                        data.totalMobsSpawned++;
                        data.nextMobSpawnsAt = now + config.ticksBetweenSpawn();
                        // Clearing before picking again means the next mob is always freshly
                        // rolled, and markUpdated sends it to clients as the new display mob.
                        data.nextSpawnData = Optional.empty();
                        data.getOrCreateNextSpawnData(spawner, level.m_213780_());
                        spawner.markUpdated();
                    });
                }
                // Ominous drops run on their own timer, apart from mob spawning.
                if (spawner.isOminous() && now >= data.nextOminousItemAt) {
                    data.nextOminousItemAt = now + OMINOUS_ITEM_INTERVAL + level.m_213780_().m_188503_(OMINOUS_ITEM_INTERVAL / 2);
                    dropOminousItem(level, pos, spawner);
                }
                return this;
            case WAITING_FOR_REWARD_EJECTION:
                // The first reward waits for nextRewardAt; EJECTING_REWARD then sees the same time
                // already reached and ejects on its first tick.
                if (now < data.nextRewardAt) {
                    return this;
                }
                playSound(level, pos, ModSounds.TRIAL_SPAWNER_OPEN_SHUTTER.get());
                return EJECTING_REWARD;
            case EJECTING_REWARD:
                if (now < data.nextRewardAt) {
                    return this;
                }
                // one reward for each player of the run, a little apart
                if (data.ejectingLootTable.isPresent() && !data.detectedPlayers.isEmpty()) {
                    // Each ejection removes one player: with three players, rewards come at t,
                    // t+30 and t+60, and the shutter closes at t+90. The cooldown clock set when
                    // the run ended keeps running meanwhile.
                    data.detectedPlayers.remove(data.detectedPlayers.iterator().next());
                    spawner.ejectReward(level, pos, data.ejectingLootTable.get());
                    data.nextRewardAt = now + TIME_BETWEEN_REWARDS;
                    return this;
                }
                playSound(level, pos, ModSounds.TRIAL_SPAWNER_CLOSE_SHUTTER.get());
                // Players left over when no loot table was picked are dropped here.
                data.detectedPlayers.clear();
                data.ejectingLootTable = Optional.empty();
                return COOLDOWN;
            case COOLDOWN:
            default:
                // cooldownEndsAt was set when the run ended, or by the Goety exit and its cooldown
                // lock.
                if (now < data.cooldownEndsAt) {
                    return this;
                }
                if (spawner.isOminous()) {
                    spawner.removeOminous(level, pos);
                }
                data.reset();
                spawner.markUpdated();
                return WAITING_FOR_PLAYERS;
        }
    }

    /** Client: the flames and smoke this state shows around the spawner. */
    public void emitParticles(Level level, BlockPos pos, boolean ominous) {
        RandomSource random = level.m_213780_();
        // The ominous flag only swaps which flame particle is used.
        ParticleOptions flame = ominous ? ParticleTypes.f_123745_ : ParticleTypes.f_123744_;
        switch (this) {
            case WAITING_FOR_PLAYERS, WAITING_FOR_REWARD_EJECTION, EJECTING_REWARD -> {
                // A 10% chance per call of one flame inside the block.
                if (random.m_188501_() < 0.1F) {
                    addInside(level, pos, random, flame);
                }
            }
            case ACTIVE -> {
                if (random.m_188501_() < 0.5F) {
                    addInside(level, pos, random, flame);
                    addInside(level, pos, random, ParticleTypes.f_123762_);
                }
            }
            case COOLDOWN -> {
                if (random.m_188501_() < 0.5F) {
                    addInside(level, pos, random, ParticleTypes.f_123762_);
                }
                if (random.m_188501_() < 0.2F) {
                    // A second particle on the block's top face at a random x and z within it.
                    level.m_7106_(ParticleTypes.f_123762_, pos.m_123341_() + random.m_188500_(), pos.m_123342_() + 1.0,
                            pos.m_123343_() + random.m_188500_(), 0.0, 0.0, 0.0);
                }
            }
            default -> {
            }
        }
    }

    private static void addInside(Level level, BlockPos pos, RandomSource random, ParticleOptions particle) {
        // Each axis gets a random offset between -0.4 and 0.4 around the block centre, so
        // particles stay inside the cage.
        level.m_7106_(particle, pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5) * 0.8, pos.m_123342_() + 0.5 + (random.m_188500_() - 0.5) * 0.8,
                pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5) * 0.8, 0.0, 0.0, 0.0);
    }

    /**
     * Once a second: adds the players in range to the run, turns their Bad Omen into Trial Omen and makes the
     * spawner ominous when one of them has Trial Omen.
     */
    private static void detectPlayers(ServerLevel level, BlockPos pos, TrialSpawner spawner) {
        if (level.m_46467_() % PLAYER_SCAN_INTERVAL != 0L) {
            return;
        }
        TrialSpawnerData data = spawner.getData();
        boolean newPlayer = false;
        boolean trialOmen = false;
        for (Player player : spawner.getPlayerDetector().detect(level, spawner.getEntitySelector(), pos, spawner.getRequiredPlayerRange())) {
            // Set.add returns true only for a UUID not seen this run, so newPlayer marks a newly
            // found player.
            newPlayer |= data.detectedPlayers.add(player.m_20148_());
            MobEffectInstance badOmen = player.m_21124_(MobEffects.f_19594_);
            if (badOmen != null) {
                // The Bad Omen level carries over: amplifier 1 becomes Trial Omen at level 1 for
                // 36000 ticks.
                int amplifier = badOmen.m_19564_();
                player.m_21195_(MobEffects.f_19594_);
                player.m_7292_(new MobEffectInstance(ModEffects.TRIAL_OMEN.get(), TRIAL_OMEN_TICKS_PER_LEVEL * (amplifier + 1), amplifier));
            }
            // Checked after the conversion, so a player whose Bad Omen was just turned counts at
            // once.
            trialOmen |= player.m_21023_(ModEffects.TRIAL_OMEN.get());
        }
        // Turning ominous takes the place of the detect particles; otherwise the event carries the
        // number of players in the run.
        if (trialOmen && !spawner.isOminous()) {
            spawner.applyOminous(level, pos);
        } else if (newPlayer) {
            MTINetwork.levelEvent(level, spawner.isOminous() ? TrialLevelEventPacket.PARTICLES_TRIAL_SPAWNER_DETECT_PLAYER_OMINOUS : TrialLevelEventPacket.PARTICLES_TRIAL_SPAWNER_DETECT_PLAYER, pos, data.detectedPlayers.size());
        }
    }

    /** An ominous spawner drops one item of its ominous loot table from above one of its players. */
    private static void dropOminousItem(ServerLevel level, BlockPos pos, TrialSpawner spawner) {
        RandomSource random = level.m_213780_();
        // Players are detected again here, separately from the run's set; with none in range the
        // drop falls over the spawner itself.
        List<? extends Player> players = spawner.getPlayerDetector().detect(level, spawner.getEntitySelector(), pos, spawner.getRequiredPlayerRange());
        Vec3 target = players.isEmpty() ? Vec3.m_82512_(pos) : players.get(random.m_188503_(players.size())).m_20182_();
        ResourceLocation table = spawner.getConfig().itemsToDropWhenOminous();
        // The table is rolled with only the level as context, and one stack of its result is
        // picked at random.
        List<ItemStack> items = level.m_7654_().m_278653_().m_278676_(table)
                .m_287195_(new LootParams.Builder(level).m_287235_(LootContextParamSets.f_81410_));
        if (items.isEmpty()) {
            return;
        }
        OminousItemSpawner itemSpawner = OminousItemSpawner.create(level, items.get(random.m_188503_(items.size())));
        // The item starts up to 1 block off on x and z and 2 to 4 blocks above the target.
        itemSpawner.m_146884_(target.m_82520_(random.m_188500_() * 2.0 - 1.0, 2.0 + random.m_188500_() * 2.0, random.m_188500_() * 2.0 - 1.0));
        // The item is only added when its bounding box passes the level's collision check;
        // otherwise this drop is lost, as the timer has already moved on.
        if (level.m_45772_(itemSpawner.m_20191_())) {
            level.m_7967_(itemSpawner);
        }
    }

    private static void playSound(ServerLevel level, BlockPos pos, SoundEvent sound) {
        // A null player means the sound goes to every nearby player.
        level.m_5594_(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
    }
}
