/*
 * Compares Modern Content Backport switches with this mod's own config and logs each clash as a
 * warning once the server has started. check returns the same player-facing messages to any other
 * caller. Each rule is tested on its own, so several warnings can appear together, or none.
 */
package com.velmetia.config;

import com.velmetia.MTI;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Config cross-checks, logged once the server has started. */
@Mod.EventBusSubscriber(modid = "mti")
public final class ConfigConflicts {
	private ConfigConflicts() {}

	@SubscribeEvent
	public static void onServerStarted(ServerStartedEvent event) {
		// One warning line is logged per conflict, and an empty list logs nothing.
		for (String warning : check()) MTI.LOGGER.warn("[MTI] config conflict: {}", warning);
	}

	/** Currently active conflicts, worded for players. Evaluated anew on every call. */
	public static List<String> check() {
		List<String> out = new ArrayList<>();
		if (McbSwitches.breezeOff()) {
			out.add("Modern Content Backport has enableBreeze=false: MCB cancels every Breeze a trial "
					+ "spawner spawns, so the Breeze spawners of Trial Chambers never spawn one and can "
					+ "never complete their wave (no reward, no key). Set moderncontentbackport-common.toml "
					+ "[features] enableBreeze=true to play them.");
		}
		if (McbSwitches.boggedOff()) {
			out.add("Modern Content Backport has enableBogged=false: new Trial Chambers no longer pick the "
					+ "Bogged ranged family (skeleton and stray remain); chambers generated earlier with "
					+ "Bogged spawners can never complete those waves.");
		}
		// The Parched warning is raised only while additionalRooms is on. With it off, MCB's
		// Parched switch is not reported.
		if (McbSwitches.parchedOff() && RaidConfig.additionalRooms()) {
			out.add("mti-common.toml [addons] additionalRooms=true, but Modern Content Backport has "
					+ "enableParched=false: new Trial Chambers do not pick the Parched family (the added "
					+ "rooms are unaffected); chambers generated earlier with Parched spawners can never "
					+ "complete those waves.");
		}
		// Only both switches off together leave no Mace recipe. Per the warning text, either one
		// alone supplies one. This matches MaceRecipeCondition.needed, which holds when maceRecipe
		// is on and modern recipes are off.
		if (McbSwitches.modernRecipesOff() && !RaidConfig.maceRecipe()) {
			out.add("Modern Content Backport has enableModernRecipes=false and mti-common.toml [compat] "
					+ "maceRecipe=false: there is no Mace recipe, so the Heavy Core from ominous vaults "
					+ "cannot become a Mace.");
		}
		return out;
	}
}
