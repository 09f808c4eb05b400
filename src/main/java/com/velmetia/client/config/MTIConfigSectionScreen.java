/*
 * Shows and edits one section's settings, writing every edit into the pending map rather than into
 * the settings themselves. On each init, pending is seeded from the configured values, then
 * labels, addon compat headers and one control per setting are laid out. Done pushes only the
 * values that differ from the configured ones through ConfigSetting.commit and saves once. Render
 * draws the stored labels and a footer that either reports read-only mode or counts RESTART
 * settings whose pending value differs from the active one.
 */
package com.velmetia.client.config;

import com.velmetia.config.ConfigSetting;
import com.velmetia.config.RaidConfig;
import com.velmetia.worldgen.addon.StructureAddons;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;

/**
 * One section's list of settings. Values accumulate in a pending map and are
 * written out together when Done is pressed; Cancel writes nothing (not even
 * {@code save()}).
 *
 * <p>When a world is loaded that this client does not host, every control is
 * locked and {@code commit} does nothing.</p>
 */
public final class MTIConfigSectionScreen extends Screen {
    /**
     * ROW_HEIGHT is a 20-pixel control plus a 4-pixel gap.
     */
    private static final int ROW_HEIGHT = 24;
    private static final int HEADER_HEIGHT = 14;
    private static final int CONTROL_WIDTH = 100;
    private static final int LABEL_GAP = 6;

    /**
     * Labels are plain text rather than widgets, so they are kept here with their position and
     * colour and drawn by hand in render.
     */
    private record Label(FormattedCharSequence text, int x, int y, int color) {}

    private final Screen parent;
    private final String section;
    private final List<ConfigSetting> settings;
    /**
     * Keyed by setting id and holding a Boolean or Integer per setting. It is shared with the
     * toggle lambdas and every IntSlider, and it is never cleared, so edits survive re-init.
     */
    private final Map<String, Object> pending = new LinkedHashMap<>();
    private final List<Label> labels = new ArrayList<>();
    private boolean readOnly;

    MTIConfigSectionScreen(Screen parent, String section, List<ConfigSetting> settings) {
        super(Component.m_237115_("mti.config.section." + section));
        this.parent = parent;
        this.section = section;
        this.settings = settings;
    }

    /** True unless a world is loaded and we aren't that world's host. */
    private boolean editable() {
        return this.f_96541_ == null || this.f_96541_.f_91073_ == null || this.f_96541_.m_91092_() != null;
    }

    @Override
    protected void m_7856_() {
        this.readOnly = !editable();
        // Init can run more than once on the same screen, so old labels must go or they would be
        // drawn twice.
        this.labels.clear();
        // putIfAbsent keeps values the user already changed when init runs again.
        for (ConfigSetting setting : settings) pending.putIfAbsent(setting.id, setting.configured());
        // The row spans 316 pixels around the centre, with controls starting 58 past it. For width
        // 427: left 55, controlX 271, labelWidth 210.
        int left = this.f_96543_ / 2 - 158;
        int controlX = this.f_96543_ / 2 + 58;
        int labelWidth = controlX - left - LABEL_GAP;
        int y = 44;
        String blurb = "mti.config.section." + section + ".desc";
        if (I18n.m_118936_(blurb)) {
            // The section description uses the full row width, through the end of the control
            // column, not just the label column.
            labels.add(new Label(fit(Component.m_237115_(blurb), controlX + CONTROL_WIDTH - left), left, y, 0xA0A0A0));
            y += 18;
        }
        // A compat header is emitted only when the compat differs from the last one shown.
        // Settings without a compat don't reset it, so for A(c), B(none), C(c) one header appears,
        // above A only.
        String shownCompat = null;
        for (ConfigSetting setting : settings) {
            String compat = compatOf(setting);
            if (compat != null && !compat.equals(shownCompat)) {
                shownCompat = compat;
                labels.add(new Label(fit(Component.m_237115_("mti.config.compat." + compat)
                        .m_130940_(ChatFormatting.AQUA), labelWidth), left, y + 3, 0xFFFFFF));
                y += HEADER_HEIGHT;
            }
            // The +6 offset places the text inside the 20-pixel control row; labels turn grey in
            // read-only mode.
            labels.add(new Label(fit(Component.m_237115_(setting.translationKey()), labelWidth),
                    left, y + 6, readOnly ? 0xA0A0A0 : 0xFFFFFF));
            m_142416_(control(setting, controlX, y));
            y += ROW_HEIGHT;
        }
        int buttonY = this.f_96544_ - 28;
        m_142416_(Button.m_253074_(CommonComponents.f_130655_, pressed -> {
            commit();
            m_7379_();
        }).m_252987_(this.f_96543_ / 2 - 154, buttonY, 150, 20).m_253136_());
        m_142416_(Button.m_253074_(CommonComponents.f_130656_, pressed -> m_7379_())
                .m_252987_(this.f_96543_ / 2 + 4, buttonY, 150, 20).m_253136_());
    }

    /**
     * This is a linear scan of the addons, matching on setting id. Null means the setting is not
     * an addon and gets no header.
     */
    private static String compatOf(ConfigSetting setting) {
        for (StructureAddons.Addon addon : StructureAddons.addons()) {
            if (addon.id().equals(setting.id)) return addon.compat();
        }
        return null;
    }

    private FormattedCharSequence fit(Component text, int maxWidth) {
        // Wrap to the column width and keep only the first line.
        List<FormattedCharSequence> lines = this.f_96547_.m_92923_(text, maxWidth);
        // If wrapping yields no lines, the unwrapped text is used instead.
        return lines.isEmpty() ? text.m_7532_() : lines.get(0);
    }

    private AbstractWidget control(ConfigSetting setting, int x, int y) {
        int width = CONTROL_WIDTH;
        AbstractWidget widget;
        if (setting.kind == ConfigSetting.Kind.BOOLEAN) {
            widget = Button.m_253074_(booleanLabel(setting), pressed -> {
                // The label is rebuilt from the new pending value, so the button always shows what
                // Done would commit.
                pending.put(setting.id, !(Boolean) pending.get(setting.id));
                pressed.m_93666_(booleanLabel(setting));
            }).m_252987_(x, y, width, 20).m_253136_();
        } else {
            widget = new IntSlider(x, y, width, 20, setting, pending);
        }
        // Read-only controls are made inactive, so pending cannot change through them.
        widget.f_93623_ = !readOnly;
        widget.m_257544_(Tooltip.m_257550_(tooltip(setting)));
        return widget;
    }

    private Component booleanLabel(ConfigSetting setting) {
        return (Boolean) pending.get(setting.id)
                ? CommonComponents.f_130653_.m_6881_().m_130940_(ChatFormatting.GREEN)
                : CommonComponents.f_130654_.m_6881_().m_130940_(ChatFormatting.RED);
    }

    private Component tooltip(ConfigSetting setting) {
        // The switch covers all three Activation values to pick the translation key suffix.
        String activation = switch (setting.activation) {
            case RESTART -> "restart";
            case NEW_CHAMBERS -> "newChambers";
            case IMMEDIATE -> "immediate";
        };
        MutableComponent text = Component.m_237115_(setting.translationKey() + ".desc")
                .m_130946_("\n\n")
                .m_7220_(Component.m_237115_("mti.config.activation." + activation).m_130940_(ChatFormatting.GRAY))
                .m_130946_("\n")
                .m_7220_(Component.m_237110_("mti.config.default",
                        describe(setting, setting.defaultValue)).m_130940_(ChatFormatting.DARK_GRAY));
        // Only RESTART settings show the running value. In read-only mode, a fixed message
        // replaces the local active value.
        if (setting.activation == ConfigSetting.Activation.RESTART) {
            text = text.m_130946_("\n").m_7220_(readOnly
                    ? Component.m_237115_("mti.config.remoteUnknown").m_130940_(ChatFormatting.GRAY)
                    : Component.m_237110_("mti.config.running", describe(setting, setting.active()))
                            .m_130940_(ChatFormatting.GRAY));
        }
        return text;
    }

    private static Component describe(ConfigSetting setting, Object value) {
        if (setting.kind == ConfigSetting.Kind.BOOLEAN) {
            return (Boolean) value ? CommonComponents.f_130653_ : CommonComponents.f_130654_;
        }
        return Component.m_237113_(String.valueOf(value));
    }

    /**
     * Compares pending against active rather than configured, so a saved change still awaiting
     * restart keeps counting until it is reverted. For example, active true with pending false
     * counts 1.
     */
    private int pendingRestartCount() {
        int count = 0;
        for (ConfigSetting setting : settings) {
            if (setting.activation == ConfigSetting.Activation.RESTART
                    && !pending.get(setting.id).equals(setting.active())) {
                count++;
            }
        }
        return count;
    }

    private void commit() {
        // Also stops Done from writing anything in read-only mode.
        if (readOnly) return;
        boolean changed = false;
        for (ConfigSetting setting : settings) {
            Object value = pending.get(setting.id);
            // Boxed values compare by equals, so Integer 5 against Integer 5 is unchanged. save
            // runs at most once, and only if something changed.
            if (!value.equals(setting.configured())) {
                setting.commit(value);
                changed = true;
            }
        }
        if (changed) RaidConfig.save();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, 0xFFFFFF);
        for (Label label : labels) {
            graphics.m_280649_(this.f_96547_, label.text(), label.x(), label.y(), label.color(), false);
        }
        // Widgets are drawn after the labels and before the footer, so they render over the labels
        // and under the footer.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        Component footer = footer();
        if (footer != null) {
            // The footer sits 16 pixels above the Done and Cancel row.
            graphics.m_280653_(this.f_96547_, footer, this.f_96543_ / 2, this.f_96544_ - 44, 0xFFFFFF);
        }
    }

    private Component footer() {
        // Read-only mode hides the restart count entirely.
        if (readOnly) return Component.m_237115_("mti.config.serverControlled").m_130940_(ChatFormatting.GRAY);
        int count = pendingRestartCount();
        return count == 0 ? null
                : Component.m_237110_("mti.config.restartRequired", count).m_130940_(ChatFormatting.YELLOW);
    }

    @Override
    public void m_7379_() {
        if (this.f_96541_ != null) this.f_96541_.m_91152_(this.parent);
    }

    /**
     * Maps the slider's 0–1 fraction onto the setting's min–max range and stores whole numbers in
     * pending.
     */
    private static final class IntSlider extends AbstractSliderButton {
        private final ConfigSetting setting;
        private final Map<String, Object> pending;

        IntSlider(int x, int y, int width, int height, ConfigSetting setting, Map<String, Object> pending) {
            // The cast makes this a double division. For min 0, max 10 and pending 4, the start
            // fraction is 0.4.
            super(x, y, width, height, Component.m_237119_(),
                    (double) ((Integer) pending.get(setting.id) - setting.min) / (setting.max - setting.min));
            this.setting = setting;
            this.pending = pending;
            // Called once here so the label is correct before the slider is moved.
            m_5695_();
        }

        private int current() {
            // Rounds to the nearest int. For min 2, max 12 and fraction 0.37: 2 + 3.7 = 5.7, which
            // becomes 6.
            return (int) Math.round(setting.min + this.f_93577_ * (setting.max - setting.min));
        }

        @Override
        protected void m_5695_() {
            int value = current();
            // Both sides are unboxed to int, so the default is detected by value and shown with
            // its own label.
            this.m_93666_(value == (Integer) setting.defaultValue
                    ? Component.m_237110_("mti.config.value.default", value)
                    : Component.m_237113_(String.valueOf(value)));
        }

        @Override
        protected void m_5697_() {
            // Only the shared pending map is updated; nothing reaches the setting until Done runs
            // commit.
            pending.put(setting.id, current());
        }
    }
}
