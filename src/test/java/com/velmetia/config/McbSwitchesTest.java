/*
 * McbSwitches reads feature switches from a COMMON config of the mod id moderncontentbackport. The
 * test defines features.enableBogged and features.enableBreeze with default true, writes a file
 * that sets only enableBogged to false, and loads the COMMON configs from the launcher's config
 * folder.
 */
package com.velmetia.config;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class McbSwitchesTest {
    @Test
    void aSwitchIsOffOnlyWhenMcbsConfigSaysFalse() throws Exception {
        // The launcher's config folder: loading COMMON configs there reloads mti-common.toml from its own file.
        Path dir = Launcher.start().gameDir.resolve("config");
        assertFalse(McbSwitches.boggedOff(), "no MCB config: nothing is off");
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        b.push("features");
        b.define("enableBogged", true);
        b.define("enableBreeze", true);
        b.pop();
        ModConfig config = new ModConfig(ModConfig.Type.COMMON, b.build(), new ModContainer("moderncontentbackport"), "mcb-switches-test.toml");
        Files.writeString(dir.resolve("mcb-switches-test.toml"), "[features]\nenableBogged = false\n");
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, dir);

        assertTrue(McbSwitches.boggedOff());
        // enableBreeze is not in the file, so its defined default of true holds.
        assertFalse(McbSwitches.breezeOff());
        assertFalse(McbSwitches.parchedOff(), "a missing path leaves the switch on");

        McbSwitches.setForTest("features.enableBogged", true);
        assertFalse(McbSwitches.boggedOff(), "a test value comes first");
        McbSwitches.setForTest("features.enableBogged", null);
        // Clears the override, then sets the loaded value back to true so the bogged switch is not
        // left off for the tests that follow.
        config.getConfigData().set("features.enableBogged", true);
    }
}
