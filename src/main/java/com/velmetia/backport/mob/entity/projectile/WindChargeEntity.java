/*
 * The wind charge a player throws or a dispenser fires, with 1.21's burst: radius 1.2 and a
 * knockback multiplier of 1.22. Its burst pushes entities away, a player who threw it included,
 * triggers the blocks it reaches and plays WIND_CHARGE_BURST, all at the same point.
 */
package com.velmetia.backport.mob.entity.projectile;

import com.velmetia.backport.mob.ModEntities;
import com.velmetia.backport.mob.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WindChargeEntity extends AbstractWindChargeEntity {
	private static final float RADIUS = 1.2F;
	private static final float KNOCKBACK_MULTIPLIER = 1.22F;

	/** The only constructor, so ModEntities' WindChargeEntity::new stays exact. */
	public WindChargeEntity(EntityType<? extends AbstractWindChargeEntity> entityType, Level level) {
		super(entityType, level);
	}

	/**
	 * A charge at a position, with its owner: the player who throws it (whom its burst may launch
	 * and spare that fall), or none when a dispenser or an ominous spawner fires it.
	 */
	public static WindChargeEntity at(Level level, @Nullable Entity owner, double x, double y, double z) {
		WindChargeEntity charge = new WindChargeEntity(ModEntities.WIND_CHARGE.get(), level);
		charge.m_7678_(x, y, z, charge.m_146908_(), charge.m_146909_());
		charge.m_20090_();
		charge.m_5602_(owner);
		return charge;
	}

	@Override
	protected void burst(Vec3 pos) {
		this.applyBurstKnockback(pos, RADIUS, KNOCKBACK_MULTIPLIER);
		WindChargeBlockTrigger.trigger(this.m_9236_(), pos, RADIUS, this);
		this.spawnBurstParticlesAndSound(pos, RADIUS);
	}

	@Override
	protected SoundEvent getBurstSound() {
		return ModSounds.WIND_CHARGE_BURST.get();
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
