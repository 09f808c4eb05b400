/*
 * Builds the top-level settings menu by grouping every RaidConfig setting by its section and
 * showing one button per group. Each button opens an MTIConfigSectionScreen with that group's
 * list. A final button, like closing the screen, returns to the screen passed in as parent.
 */
package com.velmetia.client.config;

import com.velmetia.config.ConfigSetting;
import com.velmetia.config.RaidConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * Root config screen: one button per settings section, in registry order.
 */
public final class MTIConfigScreen extends Screen {
    private final Screen parent;

    public MTIConfigScreen(Screen parent) {
        super(Component.m_237115_("mti.config.title"));
        this.parent = parent;
    }

    /**
     * Groups are rebuilt on every call, and the LinkedHashMap keeps sections in the order they
     * first appear. For settings A (section x), B (y) and C (x) the result is {x: [A, C], y: [B]},
     * so a section with no settings never gets a button.
     */
    static Map<String, List<ConfigSetting>> sections() {
        Map<String, List<ConfigSetting>> out = new LinkedHashMap<>();
        for (ConfigSetting setting : RaidConfig.settings()) {
            out.computeIfAbsent(setting.section, key -> new ArrayList<>()).add(setting);
        }
        return out;
    }

    @Override
    protected void m_7856_() {
        // Buttons are 20 high and advance by 26, so the first three sit at y 52, 78 and 104.
        int y = 52;
        for (Map.Entry<String, List<ConfigSetting>> entry : sections().entrySet()) {
            String section = entry.getKey();
            Component label = Component.m_237115_("mti.config.section." + section)
                    .m_7220_(Component.m_237113_("   ›").m_130940_(ChatFormatting.GRAY));
            Button button = Button.m_253074_(label, pressed -> {
                if (f_96541_ != null) {
                    f_96541_.m_91152_(new MTIConfigSectionScreen(this, section, entry.getValue()));
                }
            }).m_252987_(f_96543_ / 2 - 130, y, 260, 20).m_253136_();
            String blurb = "mti.config.section." + section + ".desc";
            if (I18n.m_118936_(blurb)) {
                button.m_257544_(Tooltip.m_257550_(Component.m_237115_(blurb)));
            }
            m_142416_(button);
            y += 26;
        }
        // Math.max keeps this button near the bottom edge unless the section buttons reach further
        // down. With a height of 240 and three sections, y is 130, so it lands at max(144, 212) =
        // 212.
        m_142416_(Button.m_253074_(CommonComponents.f_130655_, pressed -> m_7379_())
                .m_252987_(f_96543_ / 2 - 100, Math.max(y + 14, f_96544_ - 28), 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 22, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(this.parent);
        }
    }
}
