/*
 * Supplies the Breeze's fixed burst, radius 3 and multiplier 1, running knockback, then the block
 * trigger, then particles and sound, all at the same point.
 */
package com.velmetia.backport.mob.entity.projectile;

import com.velmetia.backport.mob.ModEntities;
import com.velmetia.backport.mob.ModSounds;
import com.velmetia.backport.mob.entity.breeze.BreezeEntity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The wind-charge projectile the {@link com.velmetia.backport.mob.entity.breeze.BreezeEntity Breeze} fires.
 *
 * <p>The shared burst logic lives in {@link AbstractWindChargeEntity}; this entity keeps only the
 * Breeze specifics (its burst radius, knockback multiplier and sound).
 */
public class BreezeWindChargeEntity extends AbstractWindChargeEntity {
	/** Blast radius of the Breeze's wind burst. */
	private static final float RADIUS = 3.0F;
	/** Outward-impulse multiplier the shared explosion-knockback pass scales by. */
	private static final float KNOCKBACK_MULTIPLIER = 1.0F;

	public BreezeWindChargeEntity(EntityType<? extends AbstractWindChargeEntity> entityType, Level level) {
		super(entityType, level);
	}

	public BreezeWindChargeEntity(BreezeEntity breeze, Level level) {
		// Spawns at the Breeze's x and z and at its getFiringYPosition height, with the Breeze as
		// owner, which lets the base class suppress anger in the mobs it hits.
		super(ModEntities.BREEZE_WIND_CHARGE.get(), level, breeze, breeze.m_20185_(), breeze.getFiringYPosition(), breeze.m_20189_());
	}

	@Override
	protected void burst(Vec3 pos) {
		// Because the radius is at least 2, the large emitter is used; the block trigger step is
		// also subject to the game rule that WindChargeBlockTrigger checks for this class.
		this.applyBurstKnockback(pos, RADIUS, KNOCKBACK_MULTIPLIER);
		WindChargeBlockTrigger.trigger(this.m_9236_(), pos, RADIUS, this);
		this.spawnBurstParticlesAndSound(pos, RADIUS);
	}

	@Override
	protected SoundEvent getBurstSound() {
		return ModSounds.BREEZE_WIND_CHARGE_BURST.get();
	}

	@Override
	protected float getBurstRadius() {
		return RADIUS;
	}

	@Override
	protected float getKnockbackMultiplier() {
		return KNOCKBACK_MULTIPLIER;
	}
}
