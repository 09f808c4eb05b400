/*
 * Drives one trial spawner. It holds the normal and ominous configs, the spawner data and the
 * player-range settings, and it reads and writes its state through a StateAccessor supplied by its
 * owner. On each server tick, tickServer picks the config from the ominous flag, resolves any
 * pending data-pack references once, stops tracking mobs that no longer qualify and asks the
 * current state for the next one. spawnMob checks a candidate spot in stages before adding an
 * entity, and ejectReward dispenses loot-table items upward. On the client, tickClient advances
 * the displayed spin and plays occasional ambient sounds.
 */
package com.velmetia.spawner;

import com.velmetia.ModSounds;
import com.velmetia.TrialSpawnerBlock;
import com.velmetia.network.MTINetwork;
import com.velmetia.network.TrialLevelEventPacket;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.SpawnData;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The spawning logic behind the trial spawner block entity: configs, tracked mobs,
 * spawning, reward ejection and the client-side spin/ambient effects.
 */
public final class TrialSpawner {
    public static final String NORMAL_CONFIG_TAG_NAME = "normal_config";
    public static final String OMINOUS_CONFIG_TAG_NAME = "ominous_config";
    public static final int DETECT_PLAYER_SPAWN_BUFFER = 40;
    public static final int DEFAULT_TARGET_COOLDOWN_LENGTH = 36_000;
    public static final int DEFAULT_PLAYER_SCAN_RANGE = 14;
    // tracked mobs farther than this from the spawner stop counting as its mobs
    private static final int MAX_MOB_TRACKING_DISTANCE = 47;
    /**
     * Derived once from MAX_MOB_TRACKING_DISTANCE and compared in shouldMobBeUntracked against
     * each tracked mob's distance from the spawner.
     */
    private static final int MAX_MOB_TRACKING_DISTANCE_SQR = Mth.m_144944_(MAX_MOB_TRACKING_DISTANCE);
    /**
     * Per-tick chance, tested in tickClient only while the state can spawn; at 0.02 that averages
     * about one ambient sound every 50 ticks.
     */
    private static final float SPAWNING_AMBIENT_SOUND_CHANCE = 0.02F;
    // placeholder until a config is bound (disk load, reference resolution or override)
    private TrialSpawnerConfig normalConfig = TrialSpawnerConfig.DEFAULT;
    private TrialSpawnerConfig ominousConfig = TrialSpawnerConfig.DEFAULT;
    /**
     * Shared with the states: it holds the tracked mob ids, the next spawn tick and the client
     * spin values used here.
     */
    private final TrialSpawnerData data;
    /**
     * Both values are replaced through setRanges on load, where the block entity keeps the range
     * within 1 to 128 and the cooldown at 0 or more.
     */
    private int requiredPlayerRange = DEFAULT_PLAYER_SCAN_RANGE;
    private int targetCooldownLength = DEFAULT_TARGET_COOLDOWN_LENGTH;
    /**
     * State is not stored in this class, so getState and setState always go through this
     * owner-supplied bridge.
     */
    private final StateAccessor stateAccessor;
    private PlayerDetector playerDetector = PlayerDetector.NO_CREATIVE_PLAYERS;
    private final PlayerDetector.EntitySelector entitySelector = PlayerDetector.EntitySelector.SELECT_FROM_LEVEL;
    /**
     * Set from the block's ominous property on every server tick and by applyOminous and
     * removeOminous; it decides which config getConfig returns.
     */
    private boolean isOminous;
    // data-pack config references, resolved lazily on the first server tick;
    // empty means the inline config above is used
    private Optional<ResourceLocation> normalConfigRef = Optional.empty();
    private Optional<ResourceLocation> ominousConfigRef = Optional.empty();
    private boolean refsResolved = true; // nothing pending until setConfigRefs

    public TrialSpawner(StateAccessor stateAccessor) {
        this.data = new TrialSpawnerData();
        this.stateAccessor = stateAccessor;
    }

    /**
     * Because the choice follows isOminous, the config in use can switch between ticks when the
     * block's ominous property changes.
     */
    public TrialSpawnerConfig getConfig() {
        return this.isOminous ? this.ominousConfig : this.normalConfig;
    }

    public TrialSpawnerConfig getNormalConfig() {
        return this.normalConfig;
    }

    public TrialSpawnerConfig getOminousConfig() {
        return this.ominousConfig;
    }

    public TrialSpawnerData getData() {
        return this.data;
    }

    public int getTargetCooldownLength() {
        return this.targetCooldownLength;
    }

    public int getRequiredPlayerRange() {
        return this.requiredPlayerRange;
    }

    public boolean isOminous() {
        return this.isOminous;
    }

    public PlayerDetector getPlayerDetector() {
        return this.playerDetector;
    }

    public PlayerDetector.EntitySelector getEntitySelector() {
        return this.entitySelector;
    }

    public TrialSpawnerState getState() {
        return this.stateAccessor.getState();
    }

    public void setState(Level level, TrialSpawnerState state) {
        this.stateAccessor.setState(level, state);
    }

    public void markUpdated() {
        this.stateAccessor.markUpdated();
    }

    /**
     * When both configs are equal this returns DEFAULT, which writeInline skips, so no ominous
     * entry is saved; on load the ominous config is then rebuilt from a copy of the normal entry.
     */
    public TrialSpawnerConfig getOminousConfigForSerialization() {
        return !this.ominousConfig.equals(this.normalConfig) ? this.ominousConfig : TrialSpawnerConfig.DEFAULT;
    }

    /**
     * Sets the block property with flag 3 and sends the become-ominous particle event, then sets
     * the flag before resetting the data with this spawner.
     */
    public void applyOminous(ServerLevel level, BlockPos pos) {
        level.m_7731_(pos, level.m_8055_(pos).m_61124_(TrialSpawnerBlock.OMINOUS, true), 3);
        MTINetwork.levelEvent(level, TrialLevelEventPacket.PARTICLES_TRIAL_SPAWNER_BECOME_OMINOUS, pos, 1);
        this.isOminous = true;
        this.data.resetAfterBecomingOminous(this, level);
    }

    /**
     * Unlike applyOminous, this sends no event and leaves the spawner data unchanged.
     */
    public void removeOminous(ServerLevel level, BlockPos pos) {
        level.m_7731_(pos, level.m_8055_(pos).m_61124_(TrialSpawnerBlock.OMINOUS, false), 3);
        this.isOminous = false;
    }

    public boolean canSpawnInLevel(Level level) {
        // Peaceful difficulty returns false whatever the game rule says.
        if (level.m_46791_() == Difficulty.PEACEFUL) {
            return false;
        }
        // the mob spawning game rule silences the spawner too
        return level.m_46469_().m_46207_(GameRules.f_46134_);
    }

    /**
     * Returns the new entity's UUID, or empty as soon as a check fails: unknown type, a failed box
     * test, no sight line to the spawner centre, placement rules, custom light rules, the mob's
     * own check, or a failed add to the level.
     */
    public Optional<UUID> spawnMob(ServerLevel level, BlockPos pos) {
        RandomSource random = level.m_213780_();
        TrialSpawnData trialSpawnData = this.data.getOrCreateNextSpawnData(this, level.m_213780_());
        CompoundTag spawnNbt = trialSpawnData.entityToSpawn();
        // Tag type 6 selects double entries; each coordinate present in this Pos list replaces its
        // random value, taken in x, y, z order.
        ListTag storedPos = spawnNbt.m_128437_("Pos", 6);
        Optional<EntityType<?>> optional = EntityType.m_20637_(spawnNbt);
        if (optional.isEmpty()) {
            return Optional.empty();
        }
        int posCount = storedPos.size();
        // The random x is the difference of two draws scaled by spawnRange, plus 0.5 to centre it
        // on the block; draws of 0.8 and 0.3 with a spawnRange of 4 give pos.x + 2.5.
        double x = posCount >= 1 ? storedPos.m_128772_(0)
                : (double) pos.m_123341_() + (random.m_188500_() - random.m_188500_()) * this.getConfig().spawnRange() + 0.5;
        // The random y stays near the spawner height: a draw of 0 gives one block below, and a
        // draw of 2 gives one block above.
        double y = posCount >= 2 ? storedPos.m_128772_(1) : (pos.m_123342_() + random.m_188503_(3) - 1);
        double z = posCount >= 3 ? storedPos.m_128772_(2)
                : (double) pos.m_123343_() + (random.m_188500_() - random.m_188500_()) * this.getConfig().spawnRange() + 0.5;
        // Builds this type's box at the chosen point; the spot is rejected when the level check on
        // that box fails.
        AABB spawnBox = optional.get().m_20585_(x, y, z);
        if (!level.m_45772_(spawnBox)) {
            return Optional.empty();
        }
        Vec3 spawnPos = new Vec3(x, y, z);
        // The sight test runs from the candidate point back to the spawner's centre; see
        // inLineOfSight.
        if (!inLineOfSight(level, Vec3.m_82512_(pos), spawnPos)) {
            return Optional.empty();
        }
        BlockPos spawnBlock = BlockPos.m_274446_(spawnPos);
        // Placement rules for the SPAWNER spawn type are checked through TrialSpawnContext with
        // light ignored; light is tested below only when the entry has custom spawn rules.
        if (!TrialSpawnContext.checkIgnoringLight(
                () -> SpawnPlacements.m_217074_(optional.get(), level, MobSpawnType.SPAWNER, spawnBlock, level.m_213780_()))) {
            return Optional.empty();
        }
        if (trialSpawnData.getCustomSpawnRules().isPresent()) {
            SpawnData.CustomSpawnRules customSpawnRules = trialSpawnData.getCustomSpawnRules().get();
            if (!isValidSpawnLight(customSpawnRules, spawnBlock, level)) {
                return Optional.empty();
            }
        }
        Entity entity = EntityType.m_20645_(
                spawnNbt,
                level,
                spawned -> {
                    // The loader callback places the entity at x, y, z with a random rotation and
                    // a pitch of 0 before returning it.
                    spawned.m_7678_(x, y, z, random.m_188501_() * 360.0F, 0.0F);
                    return spawned;
                });
        if (entity == null) {
            return Optional.empty();
        }
        if (entity instanceof LivingEntity livingEntity) {
            if (livingEntity.m_21223_() > livingEntity.m_21233_()) {
                livingEntity.m_21153_(livingEntity.m_21233_()); // clamp health to max
            }
            if (entity instanceof Mob mob) {
                // A mob that rejects the spot is dropped here, before it ever reaches the level.
                if (!mob.m_6914_(level)) {
                    return Optional.empty();
                }
                // Only an entry whose NBT holds nothing but a string id (tag type 8) gets the
                // m_6518_ call with the SPAWNER type; richer NBT is used as given.
                boolean idOnly = trialSpawnData.getEntityToSpawn().m_128440_() == 1
                        && trialSpawnData.getEntityToSpawn().m_128425_("id", 8);
                if (idOnly) {
                    mob.m_6518_(level, level.m_6436_(mob.m_20183_()), MobSpawnType.SPAWNER, null, null);
                }
                mob.m_21530_();
                // Equipment from the entry's table, if it has one, is applied last, after the
                // optional m_6518_ call.
                trialSpawnData.getEquipment().ifPresent(equipmentTable -> equipmentTable.equip(mob));
            }
        }
        // Adding can still fail; in that case no particles or game event are sent.
        if (!level.m_8860_(entity)) {
            return Optional.empty();
        }
        MTINetwork.levelEvent(level, TrialLevelEventPacket.PARTICLES_TRIAL_SPAWNER_SPAWN, pos, isOminous ? 1 : 0); // trial spawner spawn flair
        // This event targets the mob's block rather than the spawner, and as above it carries 1
        // for ominous and 0 otherwise.
        MTINetwork.levelEvent(level, TrialLevelEventPacket.PARTICLES_TRIAL_SPAWNER_SPAWN_MOB_AT, spawnBlock, isOminous ? 1 : 0);
        level.m_142346_(entity, GameEvent.f_157810_, spawnBlock);
        return Optional.of(entity.m_20148_());
    }

    /**
     * Rolls the named loot table with only the level in the params and dispenses each stack upward
     * at speed 2 from 1.2 above pos; an empty roll returns before the eject animation is sent, so
     * clients see nothing.
     */
    public void ejectReward(ServerLevel level, BlockPos pos, ResourceLocation rewardTable) {
        LootTable lootTable = level.m_7654_().m_278653_().m_278676_(rewardTable);
        LootParams lootParams = new LootParams.Builder(level).m_287235_(LootContextParamSets.f_81410_);
        List<ItemStack> items = lootTable.m_287195_(lootParams);
        if (items.isEmpty()) {
            return;
        }
        for (ItemStack stack : items) {
            DefaultDispenseItemBehavior.m_123378_(
                    level, stack, 2, Direction.UP, Vec3.m_82539_(pos).m_231075_(Direction.UP, 1.2)
            );
        }
        MTINetwork.levelEvent(level, TrialLevelEventPacket.ANIMATION_TRIAL_SPAWNER_EJECT_ITEM, pos, 0);
    }

    public void tickClient(Level level, BlockPos pos, boolean ominous) {
        TrialSpawnerState trialSpawnerState = this.getState();
        trialSpawnerState.emitParticles(level, pos, ominous);
        if (trialSpawnerState.hasSpinningMob()) {
            // Clamped at 0 so that a spawn time already in the past cannot push the divisor below
            // 200.
            double ticksUntilSpawn = Math.max(0L, this.data.nextMobSpawnsAt - level.m_46467_());
            this.data.oSpin = this.data.spin;
            // The step shrinks as the spawn nears less: with a spinningMobSpeed of 1000, 0 ticks
            // left adds 5 degrees and 300 ticks left adds 2; the sum wraps at 360, and oSpin keeps
            // the previous value.
            this.data.spin = (this.data.spin + trialSpawnerState.spinningMobSpeed() / (ticksUntilSpawn + 200.0)) % 360.0;
        }
        if (trialSpawnerState.isCapableOfSpawning()) {
            RandomSource randomSource = level.m_213780_();
            if (randomSource.m_188501_() <= SPAWNING_AMBIENT_SOUND_CHANCE) {
                SoundEvent soundEvent = ominous
                        ? ModSounds.TRIAL_SPAWNER_AMBIENT_OMINOUS.get()
                        : ModSounds.TRIAL_SPAWNER_AMBIENT.get();
                // Volume is a draw times 0.25 plus 0.75 and pitch is a draw plus 0.5, so a volume
                // draw of 0.4 gives 0.85.
                level.m_245747_(
                        pos,
                        soundEvent,
                        SoundSource.BLOCKS,
                        randomSource.m_188501_() * 0.25F + 0.75F,
                        randomSource.m_188501_() + 0.5F,
                        false
                );
            }
        }
    }

    public void tickServer(ServerLevel level, BlockPos pos, boolean ominous) {
        // Order matters: the flag is set first so getConfig picks the right config, refs are
        // resolved before any config is read, and the mob list is pruned before the state tick
        // runs on it.
        this.isOminous = ominous;
        this.resolveConfigRefs(level); // no-op once resolved
        TrialSpawnerState trialSpawnerState = this.getState();
        // Losing any tracked mob delays the next spawn to now plus ticksBetweenSpawn; at tick 1000
        // with 20 ticks between spawns, the next spawn moves to 1020.
        if (this.data.currentMobs.removeIf(uuid -> shouldMobBeUntracked(level, pos, uuid))) {
            this.data.nextMobSpawnsAt = level.m_46467_() + this.getConfig().ticksBetweenSpawn();
        }
        // write the state only when it changes
        TrialSpawnerState nextState = trialSpawnerState.tickAndGetNext(pos, this, level);
        if (nextState != trialSpawnerState) {
            this.setState(level, nextState);
        }
    }

    /**
     * A mob is untracked when no entity with that UUID is found in this level, when it fails its
     * m_6084_ check, when its level key differs from this level's, or when it is beyond the
     * tracking distance.
     */
    private static boolean shouldMobBeUntracked(ServerLevel level, BlockPos pos, UUID uuid) {
        Entity entity = level.m_8791_(uuid);
        return entity == null
                || !entity.m_6084_()
                || !entity.m_9236_().m_46472_().equals(level.m_46472_())
                || entity.m_20183_().m_123331_(pos) > MAX_MOB_TRACKING_DISTANCE_SQR;
    }

    /**
     * The block-light and sky-light values at pos must pass the entry's first and second rule
     * fields respectively; failing either rejects the spot.
     */
    private static boolean isValidSpawnLight(SpawnData.CustomSpawnRules spawnRules, BlockPos pos, ServerLevel level) {
        return spawnRules.f_186584_().m_184578_(level.m_45517_(LightLayer.BLOCK, pos))
                && spawnRules.f_186585_().m_184578_(level.m_45517_(LightLayer.SKY, pos));
    }

    /**
     * Clips from the target toward the spawner centre; the spot counts as visible when the clip
     * misses everything or first hits the spawner's own block.
     */
    private static boolean inLineOfSight(Level level, Vec3 spawnerCenter, Vec3 target) {
        BlockHitResult hitResult = SpawnerSight.clip(level, target, spawnerCenter);
        return hitResult.m_82425_().equals(BlockPos.m_274446_(spawnerCenter))
                || hitResult.m_6662_() == HitResult.Type.MISS;
    }

    /**
     * On a server the refs are resolved first, so withSpawning builds on the data-pack configs
     * rather than on DEFAULT; on a client level they stay unresolved and are cleared. The data is
     * reset and the state becomes INACTIVE.
     */
    public void overrideEntityToSpawn(EntityType<?> entityType, Level level) {
        if (level instanceof ServerLevel sl) {
            this.resolveConfigRefs(sl); // settle any pending refs before overriding
        }
        this.data.reset();
        this.normalConfig = this.normalConfig.withSpawning(entityType);
        this.ominousConfig = this.ominousConfig.withSpawning(entityType);
        // the override is authoritative from here on
        this.normalConfigRef = Optional.<ResourceLocation>empty();
        this.ominousConfigRef = Optional.<ResourceLocation>empty();
        this.setState(level, TrialSpawnerState.INACTIVE);
    }

    /**
     * Sets the data-pack config references; they are resolved on the next server tick.
     * The spawner counts as resolved when both references are empty.
     */
    public void setConfigRefs(Optional<ResourceLocation> normalRef, Optional<ResourceLocation> ominousRef) {
        this.normalConfigRef = normalRef;
        this.ominousConfigRef = ominousRef;
        this.refsResolved = normalRef.isEmpty() && ominousRef.isEmpty();
    }

    /**
     * Leaves the references alone, so a pending reference still replaces these configs on the
     * first server tick.
     */
    public void setConfigs(TrialSpawnerConfig normalConfig, TrialSpawnerConfig ominousConfig) {
        this.normalConfig = normalConfig;
        this.ominousConfig = ominousConfig;
    }

    /**
     * Stores the values as given; any bounds are applied by the caller.
     */
    public void setRanges(int requiredPlayerRange, int targetCooldownLength) {
        this.requiredPlayerRange = requiredPlayerRange;
        this.targetCooldownLength = targetCooldownLength;
    }

    /**
     * Runs at most once per setConfigRefs call because the flag is set before the lookups, so a
     * missing or invalid resource keeps the inline config and is not retried.
     */
    private void resolveConfigRefs(ServerLevel level) {
        if (this.refsResolved) {
            return;
        }
        this.refsResolved = true;
        // Each reference replaces its config only when resolution succeeds; an empty reference or
        // a failed lookup keeps the current value.
        this.normalConfigRef
                .flatMap(ref -> TrialSpawnerConfigs.resolve(level.m_7654_(), ref))
                .ifPresent(config -> this.normalConfig = config);
        this.ominousConfigRef
                .flatMap(ref -> TrialSpawnerConfigs.resolve(level.m_7654_(), ref))
                .ifPresent(config -> this.ominousConfig = config);
    }

    public Optional<ResourceLocation> getNormalConfigRef() {
        return this.normalConfigRef;
    }

    public Optional<ResourceLocation> getOminousConfigRef() {
        return this.ominousConfigRef;
    }

    /**
     * Implemented by the owner so that state lives outside the spawner; setState receives the
     * level that it writes to.
     */
    public interface StateAccessor {
        void setState(Level level, TrialSpawnerState state);

        TrialSpawnerState getState();

        void markUpdated();
    }
}
