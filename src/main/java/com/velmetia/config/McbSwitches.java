/*
 * Each public check asks isFalse about one dotted path in MCB's common config. Values set through
 * setForTest are consulted first. After that, isFalse looks through every loaded COMMON config
 * registered under MCB's mod id.
 */
package com.velmetia.config;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Read-only checks of Modern Content Backport's own feature switches. Each check is true only when the
 * switch is explicitly false, so a missing MCB config disables nothing. The config is looked up by MCB's
 * mod id.
 */
public final class McbSwitches {
	private static final String MCB = "moderncontentbackport";

	public static boolean breezeOff() { return isFalse("features.enableBreeze"); }
	public static boolean boggedOff() { return isFalse("features.enableBogged"); }
	public static boolean parchedOff() { return isFalse("features.enableParched"); }
	public static boolean modernRecipesOff() { return isFalse("features.enableModernRecipes"); }

	/** TEST SEAM: test-set values take precedence over the loaded MCB config. Null clears. */
	private static final Map<String, Boolean> TEST_VALUES = new ConcurrentHashMap<>();

	public static void setForTest(String path, @Nullable Boolean value) {
		if (value == null) TEST_VALUES.remove(path);
		else TEST_VALUES.put(path, value);
	}

	static boolean isFalse(String path) {
		Boolean test = TEST_VALUES.get(path);
		// A test value is inverted here, so a stored false reports the switch as off.
		if (test != null) return !test;
		Set<ModConfig> configs = ConfigTracker.INSTANCE.configSets().get(ModConfig.Type.COMMON);
		// With no COMMON configs registered, nothing is reported as off.
		if (configs == null) return false;
		for (ModConfig config : configs) {
			// Boolean.FALSE.equals means a missing path, a true value or a non-boolean value all
			// leave the switch on. The first matching MCB config that says false decides.
			if (MCB.equals(config.getModId()) && config.getConfigData() != null
					&& Boolean.FALSE.equals(config.getConfigData().get(path))) return true;
		}
		return false;
	}

	private McbSwitches() {}
}
