/*
 * Builds, aims and returns a projectile entity for a projectile-type stack, or null for any other
 * item. asProjectile picks a branch by item kind (arrow, throwable potion, fire charge, or
 * whatever item is registered as minecraft:wind_charge), and each branch fixes a velocity and
 * spread. All branches then share one shoot call along Direction.DOWN and the optional owner
 * assignment. The entity is only constructed here; nothing in this class adds it to the level.
 * asTippedIfPotion converts potion-carrying arrow stacks, and windCharge picks between two wind
 * charge implementations.
 */
package com.velmetia.entity;

import com.moderncontentbackport.entity.projectile.WindChargeEntity;
import com.velmetia.backport.BackportContent;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.projectile.SpectralArrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.FireChargeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ThrowablePotionItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Converts projectile items into their projectile entities, shot downward with some spread.
 */
public final class OminousProjectiles {
	/**
	 * Spread for arrows; fire and wind charges use CHARGE_UNCERTAINTY instead.
	 */
	private static final float DEFAULT_UNCERTAINTY = 6.0F;

	private static final float CHARGE_UNCERTAINTY = 6.6666665F;

	/**
	 * Triangular spread around each axis of DOWN (0, -1, 0): x and z land in -0.11485..0.11485 and
	 * y in -1.11485..-0.88515.
	 */
	private static final double AIM_JITTER = 0.11485000000000001;
	/**
	 * Matched by registry key rather than item class, so whichever mod registers this name
	 * supplies the item.
	 */
	private static final ResourceLocation WIND_CHARGE = new ResourceLocation("minecraft", "wind_charge");

	/**
	 * eventPos is used only for the fire charge level event; pos is where the entity spawns.
	 */
	public static @Nullable Entity asProjectile(Level level, Vec3 pos, ItemStack stack, BlockPos eventPos, @Nullable Entity owner) {
		Direction dir = Direction.DOWN;
		Projectile projectile;
		float velocity;
		float uncertainty;
		Item item = stack.m_41720_();
		if (item instanceof ArrowItem) {
			AbstractArrow arrow;
			// This one arrow item becomes a SpectralArrow; every other ArrowItem becomes a plain
			// Arrow given the stack after asTippedIfPotion.
			if (item == Items.f_42737_) {
				arrow = new SpectralArrow(level, pos.m_7096_(), pos.m_7098_(), pos.m_7094_());
			} else {
				arrow = new Arrow(level, pos.m_7096_(), pos.m_7098_(), pos.m_7094_());
				((Arrow) arrow).m_36878_(asTippedIfPotion(stack));
			}
			// Lets players collect the arrow after it lands.
			arrow.f_36705_ = AbstractArrow.Pickup.ALLOWED;
			projectile = arrow;
			velocity = 1.1F;
			uncertainty = DEFAULT_UNCERTAINTY;
		} else if (item instanceof ThrowablePotionItem) {
			ThrownPotion potion = new ThrownPotion(level, pos.m_7096_(), pos.m_7098_(), pos.m_7094_());
			potion.m_37446_(stack);
			projectile = potion;
			velocity = 1.375F;
			uncertainty = 3.0F;
		} else if (item instanceof FireChargeItem) {
			// The fireball gets a jittered downward vector at construction and is shot again at
			// the shared shoot call below.
			RandomSource random = level.m_213780_();
			SmallFireball fireball = new SmallFireball(level, pos.m_7096_(), pos.m_7098_(), pos.m_7094_(),
					random.m_216328_(dir.m_122429_(), AIM_JITTER),
					random.m_216328_(dir.m_122430_(), AIM_JITTER),
					random.m_216328_(dir.m_122431_(), AIM_JITTER));
			fireball.m_37010_(stack);
			// Sent at eventPos, not at the spawn position.
			level.m_46796_(1018, eventPos, 0);
			projectile = fireball;
			velocity = 1.0F;
			uncertainty = CHARGE_UNCERTAINTY;
		} else if (WIND_CHARGE.equals(ForgeRegistries.ITEMS.getKey(item))) {
			projectile = windCharge(level, pos, dir);
			velocity = 1.0F;
			uncertainty = CHARGE_UNCERTAINTY;
		} else {
			// Unsupported items create nothing, so callers must handle null.
			return null;
		}
		// Direction.DOWN yields (0, -1, 0), so every projectile heads straight down before its
		// spread is applied.
		projectile.m_6686_(dir.m_122429_(), dir.m_122430_(), dir.m_122431_(), velocity, uncertainty);
		if (owner != null) {
			projectile.m_5602_(owner);
		}
		return projectile;
	}

	/**
	 * Only a stack of Items.f_42412_ whose potion differs from Potions.f_43598_ or that has custom
	 * effects is turned into Items.f_42738_ with the same count and a copy of its tag; any other
	 * stack is returned as is.
	 */
	static ItemStack asTippedIfPotion(ItemStack stack) {
		if (stack.m_150930_(Items.f_42412_)
				&& (PotionUtils.m_43579_(stack) != Potions.f_43598_ || !PotionUtils.m_43571_(stack).isEmpty())) {
			ItemStack tipped = new ItemStack(Items.f_42738_, stack.m_41613_());
			// A null tag stays null instead of calling the copy on null.
			tipped.m_41751_(stack.m_41783_() == null ? null : stack.m_41783_().m_6426_());
			return tipped;
		}
		return stack;
	}

	/**
	 * Sets the charge moving with jittered downward motion; asProjectile then applies the shared
	 * shoot call.
	 */
	private static Projectile windCharge(Level level, Vec3 pos, Direction dir) {
		RandomSource random = level.m_213780_();
		// The item under minecraft:wind_charge is this mod's own unless the optional mod is loaded.
		AbstractHurtingProjectile charge = BackportContent.ACTIVE
				? com.velmetia.backport.mob.entity.projectile.WindChargeEntity.at(level, null, pos.m_7096_(), pos.m_7098_(), pos.m_7094_())
				: new WindChargeEntity(level, pos.m_7096_(), pos.m_7098_(), pos.m_7094_());
		charge.m_20334_(random.m_216328_(dir.m_122429_(), AIM_JITTER),
				random.m_216328_(dir.m_122430_(), AIM_JITTER),
				random.m_216328_(dir.m_122431_(), AIM_JITTER));
		// Clears the three per-axis values on the charge after its motion is set.
		charge.f_36813_ = 0.0;
		charge.f_36814_ = 0.0;
		charge.f_36815_ = 0.0;
		return charge;
	}

	/**
	 * Only static methods, so instances are blocked.
	 */
	private OminousProjectiles() {
	}
}
