/*
 * ConfigConflicts.check returns one warning string per conflict between a McbSwitches switch and
 * an MTI setting. The tests force switches with setForTest and always reset them to null in
 * finally, so no later test sees them. The first test also posts ServerStartedEvent with
 * System.err swapped for a buffer, to catch the warning printed when the server starts.
 */
package com.velmetia.config;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class ConfigConflictsTest {
    @Test
    void aConflictIsWarnedWhenTheServerStartsAndNoneWithoutMcbsSwitches() throws Exception {
        Launcher launcher = Launcher.start();
        assertEquals(List.of(), ConfigConflicts.check());
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        McbSwitches.setForTest("features.enableBreeze", false);
        try {
            System.setErr(new PrintStream(log, true));
            MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(launcher.server));
        } finally {
            System.setErr(err);
            McbSwitches.setForTest("features.enableBreeze", null);
        }
        assertTrue(log.toString().contains("config conflict: Modern Content Backport has enableBreeze=false"), log.toString());
    }

    @Test
    void parchedAndMaceConflictsNeedMtisOwnSwitchToo() throws Exception {
        Launcher.start();
        ConfigSetting mace = RaidConfigTest.setting("maceRecipe");
        McbSwitches.setForTest("features.enableParched", false);
        McbSwitches.setForTest("features.enableModernRecipes", false);
        try {
            // Turning off the other mod's parched and modern-recipes features alone gives no
            // warning. Two warnings appear only once MTI's additional rooms are on and its
            // maceRecipe is false, parched first and mace second.
            assertEquals(List.of(), ConfigConflicts.check());
            RaidConfig.setAdditionalRoomsForTest(true);
            mace.commit(false);
            List<String> warnings = ConfigConflicts.check();
            assertEquals(2, warnings.size());
            assertTrue(warnings.get(0).contains("enableParched=false") && warnings.get(1).contains("maceRecipe=false"), warnings.toString());
        } finally {
            McbSwitches.setForTest("features.enableParched", null);
            McbSwitches.setForTest("features.enableModernRecipes", null);
            RaidConfig.setAdditionalRoomsForTest(null);
            mace.commit(true);
        }
    }
}
