/*
 * Links a trial spawner to a Goety infuser block by checking, on each tick, whether the spawner
 * should enter, stay in or leave an infusing state kept in its TrialSpawnerData. tick picks the
 * case and returns whether it used up the tick. enter hands the switch to goetyEnter.
 * exitToCooldown clears the ominous state, records the exit and sets COOLDOWN. The infuser is
 * found by comparing registry ids with two fixed constants.
 */
package com.velmetia.compat.goety;

import com.velmetia.MTI;
import com.velmetia.spawner.TrialSpawner;
import com.velmetia.spawner.TrialSpawnerData;
import com.velmetia.spawner.TrialSpawnerState;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Lets a trial spawner power one of Goety's infusers. A Cursed Infuser or Grim Infuser block directly above an
 * active spawner puts it into an infusing state; once the infuser is gone (or Goety is absent) the spawner drops
 * into its normal cooldown. The infuser is recognised by its block registry id only, so no Goety code is referenced.
 */
public final class GoetyInfuserLink {

	/**
	 * Computed once when the class loads. A null ModList counts as not loaded, so the link then
	 * never starts infusing.
	 */
	public static final boolean LOADED = ModList.get() != null && ModList.get().isLoaded("goety");

	private static final ResourceLocation CURSED = new ResourceLocation("goety", "cursed_infuser");
	private static final ResourceLocation GRIM = new ResourceLocation("goety", "grim_infuser");

	private GoetyInfuserLink() {
	}

	/** Whether either infuser sits directly above the spawner. */
	public static boolean hasInfuserAbove(BlockGetter level, BlockPos spawnerPos) {
		ResourceLocation id = ForgeRegistries.BLOCKS.getKey(level.m_8055_(spawnerPos.m_7494_()).m_60734_());
		// equals is called on the constants, so a null id just gives false.
		return CURSED.equals(id) || GRIM.equals(id);
	}

	/**
	 * Per-tick half of the link: keeps an infusing spawner infusing while the infuser stays, ends it otherwise,
	 * and starts infusing when an active spawner has an infuser above it.
	 *
	 * @return true if this consumed the tick
	 */
	public static boolean tick(TrialSpawner spawner, ServerLevel level, BlockPos pos) {
		TrialSpawnerData data = spawner.getData();
		if (data.isGoetyInfusing()) {
			// A spawner that is already infusing is released when Goety is absent or the infuser
			// block is gone, and the tick counts as used.
			if (!LOADED || !hasInfuserAbove(level, pos)) {
				exitToCooldown(spawner, level, pos);
				return true;
			}
			// The infuser is still in place, so nothing changes, but true is still returned so the
			// tick counts as used.
			return true;
		}
		// Only an ACTIVE spawner can start infusing. Every other state falls through to the lock
		// call below.
		if (LOADED && spawner.getState() == TrialSpawnerState.ACTIVE && hasInfuserAbove(level, pos)) {
			enter(spawner, level, pos);
			return true;
		}
		// Reached only when the spawner is neither infusing nor entering. The current state goes
		// to goetyTickCooldownLock, and false leaves the tick unused.
		data.goetyTickCooldownLock(spawner.getState());
		return false;
	}

	/** Give up the current run and start infusing. */
	private static void enter(TrialSpawner spawner, ServerLevel level, BlockPos pos) {
		spawner.getData().goetyEnter(level);
		spawner.markUpdated();
		MTI.LOGGER.debug("[MTI] trial spawner at {} gave up its run to power a Goety infuser (ominous={})", pos, spawner.isOminous());
	}

	/** Leave the infusing state: the spawner loses its ominous state and goes into a normal cooldown. */
	private static void exitToCooldown(TrialSpawner spawner, ServerLevel level, BlockPos pos) {
		// The ominous state is removed first, so goetyExit and getTargetCooldownLength run on a
		// spawner that is no longer ominous.
		if (spawner.isOminous()) {
			spawner.removeOminous(level, pos);
		}
		spawner.getData().goetyExit(level, spawner.getTargetCooldownLength());
		spawner.setState(level, TrialSpawnerState.COOLDOWN);
		spawner.markUpdated();
		MTI.LOGGER.debug("[MTI] trial spawner at {} lost its Goety infuser: normal cooldown of {} ticks", pos, spawner.getTargetCooldownLength());
	}
}
