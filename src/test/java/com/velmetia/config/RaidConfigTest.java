/*
 * Checks how RaidConfig settings move between the live value, the saved file and a reload of the
 * mti mod's config. commit changes a live value at once, save writes it, and reloadConfig reads
 * the file back. A restart-locked setting such as modernRaidMechanics keeps its first loaded value
 * across a reload and reports needsRestart. Each test restores its setting to true and saves in
 * finally.
 */
package com.velmetia.config;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class RaidConfigTest {
    /**
     * orElseThrow throws NoSuchElementException when no setting has the id.
     */
    static ConfigSetting setting(String id) { return RaidConfig.settings().stream().filter(s -> s.id.equals(id)).findFirst().orElseThrow(); }

    static ModConfig common() throws Exception {
        // Takes the first config the mti mod holds as its common config.
        return Launcher.start().mods.stream().filter(m -> m.getModId().equals("mti")).findFirst().orElseThrow().getConfigs().get(0);
    }

    @Test
    void aLiveValueChangesAtOnceAndASavedOneIsReadBackFromTheFile() throws Exception {
        ModConfig config = common();
        ConfigSetting bottles = setting("raidCaptainBottles");
        try {
            bottles.commit(false);
            assertFalse(RaidConfig.raidCaptainBottles());
            RaidConfig.save();
            bottles.commit(true);
            ConfigTracker.INSTANCE.reloadConfig(config);
            assertFalse(RaidConfig.raidCaptainBottles());
        } finally {
            bottles.commit(true);
            RaidConfig.save();
        }
    }

    @Test
    void aRestartLockedValueKeepsItsFirstLoadAfterAReload() throws Exception {
        ModConfig config = common();
        ConfigSetting modern = setting("modernRaidMechanics");
        try {
            modern.commit(false);
            RaidConfig.save();
            ConfigTracker.INSTANCE.reloadConfig(config);
            assertTrue(RaidConfig.modernRaids());
            assertTrue(modern.needsRestart());
        } finally {
            modern.commit(true);
            RaidConfig.save();
            ConfigTracker.INSTANCE.reloadConfig(config);
        }
    }
}
