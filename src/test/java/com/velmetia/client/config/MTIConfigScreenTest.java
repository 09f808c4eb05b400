/*
 * Opens the mti mod's config screen through its registered ConfigScreenFactory and drives it by
 * pressing buttons found by their text. The raidCaptainBottles toggle is flipped in the raids
 * section and confirmed with the f_130655_ label. That must return to the root screen, make
 * RaidConfig report false and write false to mti-common.toml. Flipped again and left through the
 * f_130656_ label, the value stays false. With another ClientLevel in f_91073_ the toggle must be
 * inactive, and finally restores the level, closes the screen, and commits and saves true.
 */
package com.velmetia.client.config;

import static org.junit.jupiter.api.Assertions.*;

import com.velmetia.config.RaidConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class MTIConfigScreenTest {
    /**
     * Returns the first widget whose message, or tooltip if it has one, starts with the text;
     * because && binds tighter than ||, a null tooltip is never read. Fails with an AssertionError
     * naming the screen when nothing matches.
     */
    static Button button(Minecraft mc, String textOrTooltip) {
        for (AbstractWidget w : mc.screen.widgets)
            if (w.message.getString().startsWith(textOrTooltip) || w.tooltip != null && w.tooltip.message.getString().startsWith(textOrTooltip)) return (Button) w;
        throw new AssertionError(textOrTooltip + " not on " + mc.screen);
    }

    @Test
    void theRegisteredScreenTogglesAValueThatDoneSavesAndCancelLeaves() throws Exception {
        Launcher launcher = Launcher.start();
        Minecraft mc = Minecraft.m_91087_();
        var factory = launcher.mods.stream().filter(m -> m.getModId().equals("mti")).findFirst().orElseThrow()
                .getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow();
        mc.m_91152_(factory.screenFunction().apply(mc, null));
        MTIConfigScreen root = (MTIConfigScreen) mc.screen;
        ClientLevel level = mc.f_91073_;
        assertTrue(I18n.m_118936_("mti.config.title") && I18n.m_118936_("mti.config.section.raids"));
        try {
            button(mc, "mti.config.section.raids").press();
            button(mc, "mti.config.raidCaptainBottles.desc").press();
            button(mc, CommonComponents.f_130655_.getString()).press();
            assertSame(root, mc.screen);
            assertFalse(RaidConfig.raidCaptainBottles());
            assertTrue(java.nio.file.Files.readString(launcher.gameDir.resolve("config/mti-common.toml")).contains("raidCaptainBottles = false"));

            button(mc, "mti.config.section.raids").press();
            button(mc, "mti.config.raidCaptainBottles.desc").press();
            button(mc, CommonComponents.f_130656_.getString()).press();
            assertFalse(RaidConfig.raidCaptainBottles());

            mc.f_91073_ = new ClientLevel();
            button(mc, "mti.config.section.raids").press();
            assertFalse(button(mc, "mti.config.raidCaptainBottles.desc").f_93623_, "locked where the client does not host the world");
        } finally {
            mc.f_91073_ = level;
            mc.m_91152_(null);
            RaidConfig.settings().stream().filter(s -> s.id.equals("raidCaptainBottles")).findFirst().orElseThrow().commit(true);
            RaidConfig.save();
        }
    }
}
