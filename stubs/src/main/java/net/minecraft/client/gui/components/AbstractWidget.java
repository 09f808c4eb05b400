// Stand-in for Minecraft 1.20.1's AbstractWidget: bounds, message, tooltip and whether it is active.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public int x, y, width, height;
    public boolean f_93623_ = true;
    public Component message;
    public Tooltip tooltip;

    public AbstractWidget(int x, int y, int width, int height, Component message) { this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; }

    public void m_93666_(Component message) { this.message = message; }
    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }
    /**
     * Always records a draw, since this stub has no visible flag, while Minecraft's widget skips
     * rendering when it is not visible.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { graphics.drawn.add(new GuiGraphics.Drawn(message, x, y, f_93623_ ? 0xFFFFFF : 0xA0A0A0)); }
}
