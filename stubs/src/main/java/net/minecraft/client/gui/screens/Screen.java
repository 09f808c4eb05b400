// Stand-in for Minecraft 1.20.1's Screen: holds its widgets, built by init when the client shows it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
    public final Component f_96539_;
    public Minecraft f_96541_;
    public Font f_96547_;
    public int f_96543_, f_96544_;
    public final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }

    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft; f_96547_ = minecraft.font; f_96543_ = width; f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {}
    protected <T extends AbstractWidget> T m_142416_(T widget) { widgets.add(widget); return widget; }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { for (AbstractWidget w : widgets) w.m_88315_(graphics, mouseX, mouseY, partialTick); }
    /**
     * Only records a marker, while Minecraft's version fills the screen with a gradient in a level
     * or dirt outside one.
     */
    public void m_280273_(GuiGraphics graphics) { graphics.drawn.add(new GuiGraphics.Drawn("background", 0, 0, 0)); }
    public void m_7379_() { f_96541_.m_91152_(null); }
}
