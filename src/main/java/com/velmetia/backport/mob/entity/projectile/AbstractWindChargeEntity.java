/*
 * Implements a projectile that calls its subclass's burst when it hits an entity or a block, or
 * when it climbs far above the world's top. The burst can use the static applyKnockback pass and
 * the particle and sound helper defined here. m_6532_ runs on every impact: on the server it first
 * moves the charge to the hit point, then lets the superclass dispatch to the entity or block
 * handler, then removes the charge. The knockback pass collects entities in a cube twice the burst
 * radius, drops those beyond that distance, and scales each push by distance, unobstructed line of
 * sight and armour enchantment levels. Players also have their push sent to the client, and every
 * call reads the two static hooks legacyPlayerKnockback and debugImpulseListener.
 */
package com.velmetia.backport.mob.entity.projectile;

import com.velmetia.backport.mob.ModParticles;
import com.velmetia.backport.mob.PlayerImpulseContext;
import com.velmetia.backport.mob.entity.BoggedEntity;
import com.velmetia.backport.mob.entity.breeze.BreezeEntity;
import com.velmetia.backport.mob.network.ClientboundPlayerImpulsePacket;
import com.velmetia.backport.mob.network.ModNetworking;
import com.velmetia.windcharge.VanillaWindCharge;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DecoratedPotBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

/**
 * Base wind-burst projectile. Subclasses supply the burst itself, its sound, radius and
 * knockback multiplier; this class handles hits, knockback, line-of-sight damping and effects.
 */
public abstract class AbstractWindChargeEntity extends AbstractHurtingProjectile implements ItemSupplier {
	/** The {@code minecraft:wind_charge} damage type used for direct wind-charge hits. */
	public static final ResourceKey<DamageType> WIND_CHARGE_DAMAGE_TYPE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", "wind_charge"));
	/**
	 * A legacy-mode player hit by their own charge only gets m_183634_ and
	 * WindChargeEvents.recordLaunch when the impulse is above this value; weaker self-hits are
	 * just synced.
	 */
	private static final double MIN_PROTECTED_IMPULSE = 0.05D;

	/** Builds a {@link DamageSource} backed by the {@code minecraft:wind_charge} {@link DamageType},
	 * resolved through the damage-type registry. */
	public static DamageSource windChargeDamageSource(Level level, Entity projectile, @Nullable LivingEntity owner) {
		// Resolved from the given level's registry access on each call rather than cached.
		Holder.Reference<DamageType> holder = level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(WIND_CHARGE_DAMAGE_TYPE);
		return new DamageSource(holder, projectile, owner);
	}

	public AbstractWindChargeEntity(EntityType<? extends AbstractWindChargeEntity> entityType, Level level) {
		super(entityType, level);
	}

	public AbstractWindChargeEntity(
		EntityType<? extends AbstractWindChargeEntity> entityType, Level level, Entity owner, double x, double y, double z
	) {
		super(entityType, level);
		// Places the charge at the spawn point with its current rotation, then records the owner,
		// which later decides damage attribution, self-launch handling and who redirected
		// projectiles belong to.
		this.m_7678_(x, y, z, this.m_146908_(), this.m_146909_());
		this.m_20090_();
		this.m_5602_(owner);
	}

	@Override
	protected AABB m_142242_() {
		// The collision box uses the type's width and height but starts 0.15 below the position; a
		// type height of 0.3 would give a box from y-0.15 to y+0.15.
		float halfWidth = this.m_6095_().m_20680_().f_20377_ / 2.0F;
		float height = this.m_6095_().m_20680_().f_20378_;
		Vec3 pos = this.m_20182_();
		return new AABB(
			pos.f_82479_ - (double)halfWidth,
			pos.f_82480_ - 0.15,
			pos.f_82481_ - (double)halfWidth,
			pos.f_82479_ + (double)halfWidth,
			pos.f_82480_ - 0.15 + (double)height,
			pos.f_82481_ + (double)halfWidth
		);
	}

	@Override
	public boolean m_7337_(Entity entity) {
		// Two wind charges never treat each other as collidable, whatever the superclass would
		// decide.
		return entity instanceof AbstractWindChargeEntity ? false : super.m_7337_(entity);
	}

	@Override
	protected boolean m_5603_(Entity entity) {
		// Hit targets exclude other wind charges and any entity of type EntityType.f_20564_;
		// everything else is left to the superclass check.
		if (entity instanceof AbstractWindChargeEntity) {
			return false;
		} else {
			return entity.m_6095_() == EntityType.f_20564_ ? false : super.m_5603_(entity);
		}
	}

	@Override
	protected void m_5790_(EntityHitResult hit) {
		super.m_5790_(hit);
		// Damage, anger handling and the burst only run on a ServerLevel; the superclass call
		// above runs on both sides.
		if (!(this.m_9236_() instanceof ServerLevel)) {
			return;
		}

		LivingEntity owner = this.m_19749_() instanceof LivingEntity le ? le : null;
		Entity hitEntity = hit.m_82443_();
		if (owner != null) {
			// With an owner, the struck entity is passed to owner.m_21335_ before any damage is
			// dealt.
			owner.m_21335_(hitEntity);
		}

		DamageSource damageSource = windChargeDamageSource(this.m_9236_(), this, owner);
		// A Breeze hitting one of these mobs must not make it retaliate, so its previous attacker is restored.
		boolean suppressAnger = owner instanceof BreezeEntity && hitEntity instanceof LivingEntity && isProtectedFromBreezeAnger(hitEntity);
		// The attacker is read before the fixed 1.0 damage so it can be put back afterwards,
		// undoing only this hit's change.
		LivingEntity previousAttacker = suppressAnger ? ((LivingEntity)hitEntity).m_21188_() : null;
		hitEntity.m_6469_(damageSource, 1.0F);
		if (suppressAnger) {
			((LivingEntity)hitEntity).m_6703_(previousAttacker);
		}

		// Bursts at the charge's current position, which m_6532_ has already moved to the impact
		// point.
		this.burst(this.m_20182_());
	}

	/**
	 * Mobs that a Breeze's charge must not anger; any other entity keeps the Breeze as its new
	 * attacker.
	 */
	private static boolean isProtectedFromBreezeAnger(Entity entity) {
		return entity instanceof BreezeEntity
			|| entity instanceof BoggedEntity
			|| entity instanceof Zombie
			|| entity instanceof Husk
			|| entity instanceof Skeleton
			|| entity instanceof Stray
			|| entity instanceof Spider
			|| entity instanceof CaveSpider
			|| entity instanceof Slime;
	}

	/**
	 * Empty body, so impulses from applyKnockback or anything else never change a charge's own
	 * motion.
	 */
	@Override
	public void m_5997_(double x, double y, double z) {
	}

	@Override
	public boolean m_6087_() {
		return true;
	}

	@Override
	public float m_6143_() {
		return 1.0F;
	}

	/**
	 * Called from both impact handlers and from the height cutoff in m_8119_; implementations
	 * choose which of applyBurstKnockback, WindChargeBlockTrigger and spawnBurstParticlesAndSound
	 * to run.
	 */
	protected abstract void burst(Vec3 pos);

	protected abstract SoundEvent getBurstSound();

	protected abstract float getBurstRadius();

	protected abstract float getKnockbackMultiplier();

	@Override
	protected void m_8060_(BlockHitResult hit) {
		super.m_8060_(hit);
		if (this.m_9236_().f_46443_) {
			return;
		}

		BlockPos blockPos = hit.m_82425_();
		BlockState state = this.m_9236_().m_8055_(blockPos);
		// A decorated pot is only affected when m_142265_ allows it at this position: its
		// f_276520_ property is set true with flag 4, then the block is destroyed with drops.
		if (state.m_60734_() instanceof DecoratedPotBlock && this.m_142265_(this.m_9236_(), blockPos)) {
			this.m_9236_().m_7731_(blockPos, state.m_61124_(BlockStateProperties.f_276520_, true), 4);
			this.m_9236_().m_46953_(blockPos, true, this);
		}

		// The burst is moved a quarter block out along the struck face's normal, so line-of-sight
		// rays start outside the block; hitting a top face at y=64.0 bursts at y=64.25.
		Vec3 offset = Vec3.m_82528_(hit.m_82434_().m_122436_()).m_82490_(0.25);
		this.burst(hit.m_82450_().m_82549_(offset));
		this.m_146870_();
	}

	@Override
	protected void m_6532_(HitResult hit) {
		// Moving to the exact hit location before super dispatches makes the entity handler burst
		// at the impact point rather than where the tick began.
		if (!this.m_9236_().f_46443_ && hit.m_6662_() != HitResult.Type.MISS) {
			this.m_146884_(hit.m_82450_());
			this.m_20101_();
		}

		super.m_6532_(hit);
		// Removal comes only after the handlers, so each handler still sees a live charge when it
		// bursts.
		if (!this.m_9236_().f_46443_) {
			this.m_146870_();
		}
	}

	protected void applyBurstKnockback(Vec3 center, float radius, float knockbackMultiplier) {
		applyKnockback(this.m_9236_(), center, radius, knockbackMultiplier, this);
	}

	/**
	 * When true, pushes are also scaled by the target's Attributes.f_22278_ value, and players are
	 * synced with a motion packet instead of the impulse packet; every call in every level shares
	 * this flag.
	 */
	public static volatile boolean legacyPlayerKnockback = false;

	/**
	 * Optional observer told about each living entity's push; null disables it.
	 */
	public static volatile ImpulseObserver debugImpulseListener;

	@SuppressWarnings("null")
	public static void applyKnockback(Level level, Vec3 center, float radius, float knockbackMultiplier, @Nullable Entity cause) {
		// Radius 3 gives searchRadius 6 and a 12-block cube; entities farther than 6 are dropped
		// below, so the real reach is a sphere.
		double searchRadius = radius * 2.0;
		AABB aabb = new AABB(
			center.f_82479_ - searchRadius,
			center.f_82480_ - searchRadius,
			center.f_82481_ - searchRadius,
			center.f_82479_ + searchRadius,
			center.f_82480_ + searchRadius,
			center.f_82481_ + searchRadius
		);
		// Wind charges query every entity except themselves in a floored box widened by one,
		// filtered by VanillaWindCharge.ignoresBurst; other causes only consider living entities
		// passing m_6084_, and both exclude m_5833_.
		boolean windCharge = cause instanceof AbstractWindChargeEntity;
		List<? extends Entity> nearby = windCharge
			? level.m_6249_(
				cause,
				new AABB(
					Math.floor(center.f_82479_ - searchRadius - 1.0),
					Math.floor(center.f_82480_ - searchRadius - 1.0),
					Math.floor(center.f_82481_ - searchRadius - 1.0),
					Math.floor(center.f_82479_ + searchRadius + 1.0),
					Math.floor(center.f_82480_ + searchRadius + 1.0),
					Math.floor(center.f_82481_ + searchRadius + 1.0)
				),
				e -> !e.m_5833_() && !ignoresWindChargeBurst(e, (AbstractWindChargeEntity)cause)
			)
			: level.m_6443_(LivingEntity.class, aabb, e -> e.m_6084_() && !e.m_5833_());

		for (Entity e : nearby) {
			// 0 at the centre, 1 at searchRadius; the push falls off linearly between them.
			double distFactor = Math.sqrt(e.m_20238_(center)) / searchRadius;
			if (distFactor > 1.0) {
				continue;
			}

			// Primed TNT is measured from its position, everything else from m_146892_.
			Vec3 direction = (e instanceof PrimedTnt ? e.m_20182_() : e.m_146892_()).m_82546_(center);
			// An entity whose reference point sits exactly on the centre has no direction to
			// normalise, so it gets no push.
			if (direction.m_82556_() == 0.0) {
				continue;
			}

			direction = direction.m_82541_();
			float seenPercent = getSeenPercent(center, e);
			LivingEntity livingEntity = e instanceof LivingEntity le ? le : null;
			// Example: distance 3 of 6 gives 0.5; half the sample points visible gives 0.25; with
			// multiplier 1 and armour levels totalling 2 (0.3 resistance) the impulse is 0.175.
			double impulse = (1.0 - distFactor) * (double)seenPercent * knockbackMultiplier
				* (1.0 - (livingEntity != null ? explosionKnockbackResistance(livingEntity) : 0.0));
			if (legacyPlayerKnockback && livingEntity != null) {
				impulse *= 1.0 - livingEntity.m_21133_(Attributes.f_22278_);
			}

			Vec3 push = direction.m_82490_(impulse);
			e.m_5997_(push.f_82479_, push.f_82480_, push.f_82481_);
			// A projectile caught by a charge's burst is handed to the charge's owner when
			// VanillaWindCharge allows redirecting it.
			if (windCharge && e instanceof Projectile projectile && isRedirectableProjectile(e)) {
				projectile.m_5602_(((AbstractWindChargeEntity)cause).m_19749_());
			}

			if (debugImpulseListener != null && livingEntity != null) {
				debugImpulseListener.accept(livingEntity, center, push);
			}

			if (e instanceof ServerPlayer player) {
				if (legacyPlayerKnockback) {
					player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
					// In legacy mode the motion is sent at once, and a strong enough self-launch
					// also gets m_183634_ and recordLaunch; the continue skips
					// PlayerImpulseContext for every legacy-mode player.
					if (impulse > MIN_PROTECTED_IMPULSE && cause instanceof AbstractWindChargeEntity charge && charge.m_19749_() == player) {
						player.m_183634_();
						WindChargeEvents.recordLaunch(player, center);
					}
					continue;
				} else if (!player.m_5833_() && !(player.m_7500_() && player.m_150110_().f_35935_)) {
					ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ClientboundPlayerImpulsePacket(push));
				}

				PlayerImpulseContext.onExplosionHit(player, cause);
			}
		}
	}

	private static boolean ignoresWindChargeBurst(Entity entity, AbstractWindChargeEntity charge) {
		return VanillaWindCharge.ignoresBurst(entity, charge.m_19749_());
	}

	private static boolean isRedirectableProjectile(Entity entity) {
		return VanillaWindCharge.isRedirectableProjectile(entity);
	}

	/**
	 * Adds 0.15 per level of Enchantments.f_44968_ over the armor slots, capped at 1.0, so levels
	 * totalling 7 or more cancel the push entirely.
	 */
	private static double explosionKnockbackResistance(LivingEntity entity) {
		double resistance = 0.0;

		for (EquipmentSlot slot : EquipmentSlot.values()) {
			if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
				int level = EnchantmentHelper.m_44843_(Enchantments.f_44968_, entity.m_6844_(slot));
				resistance += 0.15 * level;
			}
		}

		return Math.min(1.0, resistance);
	}

	protected static float getSeenPercent(Vec3 center, Entity entity) {
		AABB box = entity.m_20191_();
		// Each step is 1/(2*size+1): a 0.6-wide box gives 0.4545, sampling 0, 0.45 and 0.91 of the
		// width, and offsetX (about 0.045) splits the leftover margin. A 0.6x1.8x0.6 box casts
		// 3x5x3 = 45 rays.
		double stepX = 1.0 / ((box.f_82291_ - box.f_82288_) * 2.0 + 1.0);
		double stepY = 1.0 / ((box.f_82292_ - box.f_82289_) * 2.0 + 1.0);
		double stepZ = 1.0 / ((box.f_82293_ - box.f_82290_) * 2.0 + 1.0);
		double offsetX = (1.0 - Math.floor(1.0 / stepX) * stepX) / 2.0;
		double offsetZ = (1.0 - Math.floor(1.0 / stepZ) * stepZ) / 2.0;
		// Only a box with negative size gives a negative step, and such a box counts as entirely
		// unseen.
		if (stepX < 0.0 || stepY < 0.0 || stepZ < 0.0) {
			return 0.0F;
		}

		int hits = 0;
		int total = 0;

		for (double fx = 0.0; fx <= 1.0; fx += stepX) {
			for (double fy = 0.0; fy <= 1.0; fy += stepY) {
				for (double fz = 0.0; fz <= 1.0; fz += stepZ) {
					double px = Mth.m_14139_(fx, box.f_82288_, box.f_82291_) + offsetX;
					double py = Mth.m_14139_(fy, box.f_82289_, box.f_82292_);
					double pz = Mth.m_14139_(fz, box.f_82290_, box.f_82293_) + offsetZ;
					Vec3 point = new Vec3(px, py, pz);
					// A sample counts as seen when the ray from it to the centre meets no block
					// collider; fluids never block it.
					if (entity.m_9236_()
						.m_45547_(new ClipContext(point, center, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity))
						.m_6662_()
						== HitResult.Type.MISS) {
						hits++;
					}

					total++;
				}
			}
		}

		return total == 0 ? 0.0F : (float)hits / total;
	}

	protected void spawnBurstParticlesAndSound(Vec3 pos, float radius) {
		spawnBurstParticlesAndSound(this.m_9236_(), pos, radius, this.getBurstSound());
	}

	@SuppressWarnings("null")
	public static void spawnBurstParticlesAndSound(Level level, Vec3 pos, float radius, SoundEvent sound) {
		if (level instanceof ServerLevel serverLevel) {
			// A radius below 2 picks the small emitter, so the Breeze's radius of 3 gets the large
			// one.
			SimpleParticleType emitter = radius < 2.0F ? ModParticles.GUST_EMITTER_SMALL.get() : ModParticles.GUST_EMITTER_LARGE.get();
			serverLevel.m_8767_(emitter, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
			// Two random floats in [0,1) give a pitch between about 0.56 and 0.84, centred on 0.7;
			// the volume is fixed at 4.0.
			float pitch = (1.0F + (level.f_46441_.m_188501_() - level.f_46441_.m_188501_()) * 0.2F) * 0.7F;
			level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, sound, SoundSource.BLOCKS, 4.0F, pitch);
		}
	}

	@Override
	public void m_8119_() {
		// Server-side cutoff: once m_146904_ exceeds m_151558_() + 29, the charge bursts and is
		// removed without ticking further; with m_151558_() at 320 that is a block y of 350 or
		// more.
		if (!this.m_9236_().f_46443_ && this.m_146904_() > this.m_9236_().m_151558_() - 1 + 30) {
			this.burst(this.m_20182_());
			this.m_146870_();
			return;
		}

		super.m_8119_();
	}

	@Override
	protected boolean m_5931_() {
		return false;
	}

	@Override
	public ItemStack m_7846_() {
		return ItemStack.f_41583_;
	}

	@Override
	protected float m_6884_() {
		return 1.0F;
	}

	@SuppressWarnings("null")
	@Override
	protected ParticleOptions m_5967_() {
		return ModParticles.NO_TRAIL.get();
	}

	/**
	 * Always returns false without calling the superclass, so no damage source affects a charge.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	/**
	 * Receives the entity, the burst centre and the final push vector for each living entity
	 * pushed, before any player packet is sent.
	 */
	public interface ImpulseObserver {
		void accept(LivingEntity entity, Vec3 center, Vec3 push);
	}
}
