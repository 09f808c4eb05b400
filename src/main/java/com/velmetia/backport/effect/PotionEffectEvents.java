/*
 * Gives the added effects their behaviour. The Forge-bus handlers block two effects on certain mob
 * types, spawn particles each tick for oozing, and spawn silverfish on hurt for infested.
 * triggerOnDeathMobEffects has no @SubscribeEvent; onDeath calls it when a living entity dies on
 * the server, and it runs the wind, weaving and oozing death effects. Every entry point returns at once when backport content
 * is inactive, and world changes only happen on a ServerLevel.
 */
package com.velmetia.backport.effect;

import com.velmetia.backport.BackportContent;
import com.velmetia.backport.mob.ModSounds;
import com.velmetia.backport.mob.entity.projectile.AbstractWindChargeEntity;
import com.velmetia.backport.mob.entity.projectile.WindChargeBlockTrigger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PotionEffectEvents {

    private static final float WIND_CHARGE_MIN_POWER = 3.0F;
    private static final float WIND_CHARGE_POWER_RANGE = 2.0F;
    
    private static final int WEAVING_MIN_COBWEBS = 2;
    private static final int WEAVING_MAX_COBWEBS = 3;
    private static final int WEAVING_SAMPLE_ATTEMPTS = 15;
    private static final int WEAVING_SAMPLE_RADIUS = 1;
    
    private static final int OOZING_SLIME_COUNT = 2;
    private static final int OOZING_SLIME_SIZE = 2;
    private static final double OOZING_NEARBY_SLIME_RADIUS = 2.0;
    
    private static final float INFESTED_CHANCE = 0.1F;
    private static final int INFESTED_MIN_COUNT = 1;
    private static final int INFESTED_MAX_COUNT = 2;

    private PotionEffectEvents() {}

    @SubscribeEvent
    public static void onApplicable(MobEffectEvent.Applicable event) {
        if (!BackportContent.ACTIVE) {
            return;
        }
        LivingEntity entity = event.getEntity();
        MobEffectInstance instance = event.getEffectInstance();
        // Denies oozing on the entity type whose m_20615_ builds the Slime that oozing spawns.
        // Denies infested on the type that builds the spawned Silverfish.
        if (instance.m_19544_() == ModEffects.OOZING.get() && entity.m_6095_() == EntityType.f_20526_) {
            event.setResult(Event.Result.DENY);
        } else if (instance.m_19544_() == ModEffects.INFESTED.get() && entity.m_6095_() == EntityType.f_20523_) {
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity().m_9236_() instanceof ServerLevel level) triggerOnDeathMobEffects(level, event.getEntity());
    }

    public static void triggerOnDeathMobEffects(ServerLevel level, LivingEntity entity) {
        if (!BackportContent.ACTIVE) {
            return;
        }
        // The three checks are independent, so an entity with several of these effects triggers
        // each of them, in this order. Infested has no death effect here.
        if (entity.m_21023_(ModEffects.WIND_CHARGED.get())) {
            windCharge(level, entity);
        }

        if (entity.m_21023_(ModEffects.WEAVING.get())) {
            weaving(level, entity);
        }

        if (entity.m_21023_(ModEffects.OOZING.get())) {
            oozing(level, entity);
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!BackportContent.ACTIVE) {
            return;
        }
        LivingEntity entity = event.getEntity();
        if (!(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        var oozing = entity.m_21124_(ModEffects.OOZING.get());
        if (oozing == null) return;

        RandomSource random = entity.m_217043_();
        // One random test is used when m_20145_() holds and a different one otherwise. When
        // oozing.m_19571_() holds, the &= adds a second test, m_188503_(5) == 0, which must also
        // pass.
        boolean canSpawn = entity.m_20145_() ? random.m_188503_(15) == 0 : random.m_188499_();
        if (oozing.m_19571_()) {
            canSpawn &= random.m_188503_(5) == 0;
        }
        if (!canSpawn) return;

        // Spawns one particle with zero spread and zero speed. As an example of the offset, a draw
        // of 0.75 with width 0.6 places x at (0.75 - 0.5) times 0.6, which is 0.15 from the
        // centre.
        level.m_8767_(
                ParticleTypes.f_123753_,
                entity.m_20185_() + (random.m_188500_() - 0.5D) * entity.m_20205_(),
                entity.m_20186_() + random.m_188500_() * entity.m_20206_(),
                entity.m_20189_() + (random.m_188500_() - 0.5D) * entity.m_20205_(),
                1, 0.0D, 0.0D, 0.0D, 0.0D
        );
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        if (!BackportContent.ACTIVE) {
            return;
        }
        LivingEntity entity = event.getEntity();
        if (!(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        if (!entity.m_21023_(ModEffects.INFESTED.get())) {
            return;
        }

        RandomSource random = entity.m_217043_();
        // Only draws at or below INFESTED_CHANCE go on: a draw of 0.25 stops here, and a draw of
        // 0.05 continues.
        if (random.m_188501_() > INFESTED_CHANCE) return;

        // A count is drawn using the INFESTED_MIN_COUNT and INFESTED_MAX_COUNT bounds, and one
        // silverfish is spawned for each unit.
        int count = Mth.m_216287_(random, INFESTED_MIN_COUNT, INFESTED_MAX_COUNT);
        for (int i = 0; i < count; i++) {
            spawnInfestedSilverfish(level, entity, random);
        }
    }

    private static void windCharge(ServerLevel level, LivingEntity entity) {
        RandomSource random = entity.m_217043_();
        double x = entity.m_20185_();
        // The burst centre is at mid-height: an entity 1.8 tall standing at y 64 gives y 64.9.
        double y = entity.m_20186_() + (double) entity.m_20206_() / 2.0D;
        double z = entity.m_20189_();

        // Example: a draw of 0.5 gives a power of 3.0 + 0.5 times 2.0, which is 4.0. The
        // knockback, the block triggers and the burst effects all use this same power.
        float power = WIND_CHARGE_MIN_POWER + random.m_188501_() * WIND_CHARGE_POWER_RANGE;
        Vec3 center = new Vec3(x, y, z);

        AbstractWindChargeEntity.applyKnockback(level, center, power, 1.0F, entity);
        WindChargeBlockTrigger.trigger(level, center, power, entity);

        AbstractWindChargeEntity.spawnBurstParticlesAndSound(
                level, center, power,
                ModSounds.BREEZE_WIND_CHARGE_BURST.get()
        );
    }

    private static void weaving(ServerLevel level, LivingEntity entity) {
        RandomSource random = entity.m_217043_();
        // Players always get cobwebs. For any other entity, the GameRules.f_46132_ rule must be
        // true.
        if (!(entity instanceof Player) && !level.m_46469_().m_46207_(GameRules.f_46132_)) {
            return;
        }

        int maxCobwebs = Mth.m_216287_(random, WEAVING_MIN_COBWEBS, WEAVING_MAX_COBWEBS);
        BlockPos deathPos = entity.m_20183_();

        java.util.Set<BlockPos> chosen = new java.util.HashSet<>();
        // Samples WEAVING_SAMPLE_ATTEMPTS positions within WEAVING_SAMPLE_RADIUS of the death
        // position. A candidate is kept only if its own state passes m_247087_() and the block
        // below passes m_60783_ on its upper face.
        for (BlockPos candidate : BlockPos.m_235650_(random, WEAVING_SAMPLE_ATTEMPTS, deathPos, WEAVING_SAMPLE_RADIUS)) {
            if (chosen.contains(candidate)) continue;

            BlockState state = level.m_8055_(candidate);
            if (!state.m_247087_()) continue;

            BlockPos below = candidate.m_7495_();
            if (!level.m_8055_(below).m_60783_(level, below, Direction.UP)) continue;

            // The set drops duplicates, and the loop stops once maxCobwebs positions are kept.
            // Fewer cobwebs appear when too few candidates pass.
            chosen.add(candidate.m_7949_());
            if (chosen.size() >= maxCobwebs) break;
        }

        for (BlockPos cobweb : chosen) {
            // Each kept position gets the default state of Blocks.f_50033_ with flags 3, followed
            // by level event 3018 at that spot.
            level.m_7731_(cobweb, Blocks.f_50033_.m_49966_(), 3);
            level.m_46796_(3018, cobweb, 0);
        }
    }

    private static void oozing(ServerLevel level, LivingEntity entity) {
        RandomSource random = entity.m_217043_();
        double x = entity.m_20185_();
        double y = entity.m_20186_() + 0.5D;
        double z = entity.m_20189_();

        int cramming = level.m_46469_().m_46215_(GameRules.f_46149_);
        int count;

        // A rule value below 1 skips the nearby count and spawns the full OOZING_SLIME_COUNT.
        if (cramming < 1) {
            count = OOZING_SLIME_COUNT;
        } else {
            // Counts the entities of the slime type, other than the dying one, found in its
            // bounding box after m_82400_(OOZING_NEARBY_SLIME_RADIUS).
            int nearby = level.m_142425_(
                    EntityType.f_20526_,
                    entity.m_20191_().m_82400_(OOZING_NEARBY_SLIME_RADIUS),
                    other -> other != entity
            ).size();
            // The min keeps the difference at zero or above, and m_14045_ is given 0 and
            // OOZING_SLIME_COUNT as its bounds. With the rule at 24, 23 nearby slimes give a
            // difference of 1, and 30 give 0, because min caps nearby at 24.
            count = Mth.m_14045_(cramming - Math.min(nearby, cramming), 0, OOZING_SLIME_COUNT);
        }

        for (int i = 0; i < count; i++) {
            Slime slime = EntityType.f_20526_.m_20615_(level);
            // A null from m_20615_ skips that slime, so fewer than count may spawn.
            if (slime == null) continue;

            // Each slime gets size OOZING_SLIME_SIZE and a random yaw, and spawns half a block
            // above the dead entity's position.
            slime.m_7839_(OOZING_SLIME_SIZE, true);
            slime.m_7678_(x, y, z, random.m_188501_() * 360.0F, 0.0F);
            level.m_7967_(slime);
        }
    }

    private static void spawnInfestedSilverfish(ServerLevel level, LivingEntity hurtEntity, RandomSource random) {
        Silverfish silverfish = EntityType.f_20523_.m_20615_(level);
        if (silverfish == null) return;

        double x = hurtEntity.m_20185_();
        double y = hurtEntity.m_20186_() + (double) hurtEntity.m_20206_() / 2.0D;
        double z = hurtEntity.m_20189_();

        Vec3 look = hurtEntity.m_20154_();
        // The look vector is scaled by 0.3, and its vertical part is then multiplied by a further
        // 1.5. For example, looking straight up, (0, 1, 0) becomes (0, 0.45, 0) before m_82524_
        // applies a random offset drawn between -HALF_PI and HALF_PI.
        Vec3 scaled = look.m_82490_(0.3D).m_82542_(1.0D, 1.5D, 1.0D);
        float yawOffsetRad = Mth.m_216283_(random, -Mth.HALF_PI, Mth.HALF_PI);
        Vec3 launch = scaled.m_82524_(yawOffsetRad);

        float facing = random.m_188501_() * 360.0F;
        silverfish.m_7678_(x, y, z, facing, 0.0F);
        silverfish.m_20256_(launch);
        level.m_7967_(silverfish);
        silverfish.m_216990_(SoundEvents.f_12421_);
    }
}
