/*
 * The breeze's brain. Its memories and its sensor are 1.21's, registered in the minecraft
 * namespace. The sensor makes the nearest player the breeze can attack its target. With a target
 * the breeze fights, one step at a time: a target too close makes it jump away (it picks a spot,
 * inhales, jumps, lands); one in range that it sees is shot at with a breeze wind charge (it
 * charges, shoots, recovers, then cools down); otherwise it slides, nearer to a far target or
 * aside while its shot cools down. Each step plays its sound. Without a target it idles.
 */
package com.velmetia.backport.mob.entity.breeze;

import com.google.common.collect.ImmutableList;
import com.velmetia.backport.mob.MobContent;
import com.velmetia.backport.mob.ModSounds;
import com.velmetia.backport.mob.entity.projectile.BreezeWindChargeEntity;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class BreezeAi {
    public static final DeferredRegister<MemoryModuleType<?>> MEMORY_MODULE_TYPES = DeferredRegister.create(ForgeRegistries.MEMORY_MODULE_TYPES, MobContent.NAMESPACE);
    public static final DeferredRegister<SensorType<?>> SENSOR_TYPE_REGISTRY = DeferredRegister.create(ForgeRegistries.SENSOR_TYPES, MobContent.NAMESPACE);

    public static final RegistryObject<MemoryModuleType<Unit>> SHOOT_CHARGING = memory("breeze_shoot_charging");
    public static final RegistryObject<MemoryModuleType<Unit>> SHOOT_RECOVERING = memory("breeze_shoot_recover");
    public static final RegistryObject<MemoryModuleType<Unit>> SHOOT_COOLDOWN = memory("breeze_shoot_cooldown");
    public static final RegistryObject<MemoryModuleType<Unit>> JUMP_INHALING = memory("breeze_jump_inhaling");
    public static final RegistryObject<MemoryModuleType<BlockPos>> JUMP_TARGET = memory("breeze_jump_target");
    public static final RegistryObject<MemoryModuleType<Unit>> JUMP_COOLDOWN = memory("breeze_jump_cooldown");
    public static final RegistryObject<SensorType<TargetSensor>> TARGET_SENSOR = SENSOR_TYPE_REGISTRY.register("breeze_attack_entity_sensor", () -> new SensorType<>(TargetSensor::new));

    /** Closer than TOO_CLOSE the breeze jumps away; within SHOOT_RANGE it shoots what it sees. */
    private static final double TOO_CLOSE = 4.0, SHOOT_RANGE = 16.0;
    private static final int CHARGE_TICKS = 20, RECOVER_TICKS = 10, SHOOT_COOLDOWN_TICKS = 20, INHALE_TICKS = 10, JUMP_COOLDOWN_TICKS = 20;
    private static final double JUMP_DISTANCE = 6.0, JUMP_SPEED = 0.6, JUMP_LIFT = 0.9, SLIDE_DISTANCE = 4.0, SLIDE_SPEED = 0.4;

    private BreezeAi() {}

    private static <U> RegistryObject<MemoryModuleType<U>> memory(String name) {
        return MEMORY_MODULE_TYPES.register(name, () -> new MemoryModuleType<>(Optional.empty()));
    }

    static List<MemoryModuleType<?>> memoryTypes() {
        return List.of(SHOOT_CHARGING.get(), SHOOT_RECOVERING.get(), SHOOT_COOLDOWN.get(), JUMP_INHALING.get(), JUMP_TARGET.get(), JUMP_COOLDOWN.get());
    }

    static List<SensorType<TargetSensor>> sensorTypes() {
        return List.of(TARGET_SENSOR.get());
    }

    /** The fight behaviours, in the order they are tried; the breeze idles by default. */
    static Brain<BreezeEntity> makeBrain(Brain<BreezeEntity> brain) {
        brain.m_21891_(Activity.f_37988_, 0, ImmutableList.of(new Jump(), new Shoot(), new Slide()));
        brain.m_21944_(Activity.f_37979_);
        brain.m_21889_(Activity.f_37979_);
        return brain;
    }

    static void updateActivity(BreezeEntity breeze) {
        breeze.m_6274_().m_21889_(breeze.m_5448_() != null ? Activity.f_37988_ : Activity.f_37979_);
    }

    /** A shot or a jump is under way; the other steps wait for it. */
    private static boolean busy(BreezeEntity breeze) {
        Brain<BreezeEntity> brain = breeze.m_6274_();
        return brain.m_21874_(SHOOT_CHARGING.get()) || brain.m_21874_(SHOOT_RECOVERING.get()) || brain.m_21874_(JUMP_INHALING.get()) || brain.m_21874_(JUMP_TARGET.get());
    }

    /** The target's distance, or infinity without a live target. */
    private static double targetDistance(BreezeEntity breeze) {
        LivingEntity target = breeze.m_5448_();
        return target != null && target.m_6084_() ? Math.sqrt(breeze.m_20280_(target)) : Double.POSITIVE_INFINITY;
    }

    private static boolean canShoot(BreezeEntity breeze) {
        return !breeze.m_6274_().m_21874_(SHOOT_COOLDOWN.get()) && targetDistance(breeze) <= SHOOT_RANGE && breeze.m_142582_(breeze.m_5448_());
    }

    private static void play(BreezeEntity breeze, RegistryObject<SoundEvent> sound) {
        breeze.m_9236_().m_6263_(null, breeze.m_20185_(), breeze.m_20186_(), breeze.m_20189_(), sound.get(), breeze.m_5720_(), 1.0F, 1.0F);
    }

    /** The flat unit vector from the target to the breeze; any direction when they stand in one place. */
    private static Vec3 awayFromTarget(BreezeEntity breeze) {
        Vec3 away = breeze.m_20182_().m_82546_(breeze.m_5448_().m_20182_()).m_82542_(1.0, 0.0, 1.0);
        double angle = breeze.m_217043_().m_188500_() * Math.PI * 2.0;
        return (away.m_82556_() < 1.0E-6 ? new Vec3(Math.cos(angle), 0.0, Math.sin(angle)) : away).m_82541_();
    }

    private static Vec3 flat(Vec3 v) {
        return v.m_82542_(1.0, 0.0, 1.0);
    }

    /** Targets the nearest player in follow range who can be attacked, and lets go of one who no longer can. */
    static final class TargetSensor extends Sensor<BreezeEntity> {
        @Override
        protected void m_5578_(ServerLevel level, BreezeEntity breeze) {
            double range = breeze.m_21133_(Attributes.f_22277_);
            ServerPlayer nearest = null;
            for (ServerPlayer p : level.m_6907_())
                if (p.m_6084_() && !p.m_5833_() && !p.m_7500_() && breeze.m_20280_(p) <= range * range && (nearest == null || breeze.m_20280_(p) < breeze.m_20280_(nearest))) nearest = p;
            breeze.m_6710_(nearest);
        }

        @Override
        public Set<MemoryModuleType<?>> m_7163_() { return Set.of(); }
    }

    /** Too close to its target, the breeze picks a spot away from it, inhales, jumps there and lands. */
    static final class Jump extends Behavior<BreezeEntity> {
        private boolean jumped, airborne, landed;

        Jump() { super(Map.of(JUMP_COOLDOWN.get(), MemoryStatus.VALUE_ABSENT), 200, 200); }

        @Override
        protected boolean m_6114_(ServerLevel level, BreezeEntity breeze) { return breeze.m_20096_() && !busy(breeze) && targetDistance(breeze) < TOO_CLOSE; }

        @Override
        protected void m_6735_(ServerLevel level, BreezeEntity breeze, long gameTime) {
            jumped = airborne = landed = false;
            breeze.m_6274_().m_21879_(JUMP_TARGET.get(), BlockPos.m_274446_(breeze.m_20182_().m_82549_(awayFromTarget(breeze).m_82490_(JUMP_DISTANCE))));
            breeze.m_6274_().m_21882_(JUMP_INHALING.get(), Unit.INSTANCE, INHALE_TICKS);
            breeze.m_20334_(0.0, breeze.m_20184_().f_82480_, 0.0);
            play(breeze, ModSounds.BREEZE_INHALE);
        }

        @Override
        protected void m_6725_(ServerLevel level, BreezeEntity breeze, long gameTime) {
            if (!jumped && !breeze.m_6274_().m_21874_(JUMP_INHALING.get())) {
                Vec3 way = flat(Vec3.m_82539_(breeze.m_6274_().m_21952_(JUMP_TARGET.get()).orElseThrow()).m_82546_(breeze.m_20182_())).m_82541_();
                breeze.m_20334_(way.f_82479_ * JUMP_SPEED, JUMP_LIFT, way.f_82481_ * JUMP_SPEED);
                play(breeze, ModSounds.BREEZE_JUMP);
                jumped = true;
            } else if (jumped && !breeze.m_20096_()) {
                airborne = true;
            } else if (airborne) {
                play(breeze, ModSounds.BREEZE_LAND);
                landed = true;
            }
        }

        @Override
        protected boolean m_6737_(ServerLevel level, BreezeEntity breeze, long gameTime) { return !landed; }

        @Override
        protected void m_6732_(ServerLevel level, BreezeEntity breeze, long gameTime) {
            breeze.m_6274_().m_21936_(JUMP_INHALING.get());
            breeze.m_6274_().m_21936_(JUMP_TARGET.get());
            breeze.m_6274_().m_21882_(JUMP_COOLDOWN.get(), Unit.INSTANCE, JUMP_COOLDOWN_TICKS);
        }
    }

    /** A target in range and in sight: the breeze charges, shoots a breeze wind charge at it and recovers. */
    static final class Shoot extends Behavior<BreezeEntity> {
        private boolean fired;

        Shoot() { super(Map.of(SHOOT_COOLDOWN.get(), MemoryStatus.VALUE_ABSENT), 60, 60); }

        @Override
        protected boolean m_6114_(ServerLevel level, BreezeEntity breeze) { return breeze.m_20096_() && !busy(breeze) && canShoot(breeze); }

        @Override
        protected void m_6735_(ServerLevel level, BreezeEntity breeze, long gameTime) {
            fired = false;
            breeze.m_6274_().m_21882_(SHOOT_CHARGING.get(), Unit.INSTANCE, CHARGE_TICKS);
            play(breeze, ModSounds.BREEZE_CHARGE);
        }

        @Override
        protected void m_6725_(ServerLevel level, BreezeEntity breeze, long gameTime) {
            LivingEntity target = breeze.m_5448_();
            if (fired || target == null || breeze.m_6274_().m_21874_(SHOOT_CHARGING.get())) return;
            BreezeWindChargeEntity charge = new BreezeWindChargeEntity(breeze, level);
            Vec3 aim = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0, target.m_20189_()).m_82546_(charge.m_20182_());
            charge.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, 0.7F, 1.0F);
            level.m_7967_(charge);
            play(breeze, ModSounds.BREEZE_SHOOT);
            breeze.m_6274_().m_21882_(SHOOT_RECOVERING.get(), Unit.INSTANCE, RECOVER_TICKS);
            fired = true;
        }

        @Override
        protected boolean m_6737_(ServerLevel level, BreezeEntity breeze, long gameTime) {
            return targetDistance(breeze) < Double.POSITIVE_INFINITY && (!fired || breeze.m_6274_().m_21874_(SHOOT_RECOVERING.get()));
        }

        @Override
        protected void m_6732_(ServerLevel level, BreezeEntity breeze, long gameTime) {
            breeze.m_6274_().m_21936_(SHOOT_CHARGING.get());
            breeze.m_6274_().m_21936_(SHOOT_RECOVERING.get());
            breeze.m_6274_().m_21882_(SHOOT_COOLDOWN.get(), Unit.INSTANCE, SHOOT_COOLDOWN_TICKS);
        }
    }

    /** When it cannot shoot, the breeze slides: nearer to a far target, else to either side at random. */
    static final class Slide extends Behavior<BreezeEntity> {
        private Vec3 destination = Vec3.f_82478_;

        Slide() { super(Map.of(), 20, 40); }

        private static boolean shouldSlide(BreezeEntity breeze) {
            double distance = targetDistance(breeze);
            return distance >= TOO_CLOSE && distance < Double.POSITIVE_INFINITY && !canShoot(breeze);
        }

        @Override
        protected boolean m_6114_(ServerLevel level, BreezeEntity breeze) { return breeze.m_20096_() && !busy(breeze) && shouldSlide(breeze); }

        @Override
        protected void m_6735_(ServerLevel level, BreezeEntity breeze, long gameTime) {
            Vec3 away = awayFromTarget(breeze);
            Vec3 step = targetDistance(breeze) > SHOOT_RANGE ? away.m_82490_(-1.0) : new Vec3(-away.f_82481_, 0.0, away.f_82479_).m_82490_(breeze.m_217043_().m_188499_() ? 1.0 : -1.0);
            destination = breeze.m_20182_().m_82549_(step.m_82490_(SLIDE_DISTANCE));
            play(breeze, ModSounds.BREEZE_SLIDE);
        }

        @Override
        protected void m_6725_(ServerLevel level, BreezeEntity breeze, long gameTime) {
            Vec3 left = flat(destination.m_82546_(breeze.m_20182_()));
            Vec3 move = left.m_82541_().m_82490_(Math.min(Math.sqrt(left.m_82556_()), SLIDE_SPEED * breeze.m_21133_(Attributes.f_22279_)));
            breeze.m_20334_(move.f_82479_, breeze.m_20184_().f_82480_, move.f_82481_);
        }

        @Override
        protected boolean m_6737_(ServerLevel level, BreezeEntity breeze, long gameTime) {
            return shouldSlide(breeze) && flat(destination.m_82546_(breeze.m_20182_())).m_82556_() > 0.25;
        }

        @Override
        protected void m_6732_(ServerLevel level, BreezeEntity breeze, long gameTime) { breeze.m_20334_(0.0, breeze.m_20184_().f_82480_, 0.0); }
    }
}
