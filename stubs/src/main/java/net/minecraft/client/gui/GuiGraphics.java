// Stand-in for Minecraft 1.20.1's GuiGraphics: records, in order, what is drawn and where.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    public record Drawn(Object what, int x, int y, int color) {}
    public final List<Drawn> drawn = new ArrayList<>();

    public void m_280653_(Font font, Component text, int centerX, int y, int color) { drawn.add(new Drawn(text, centerX, y, color)); }
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { drawn.add(new Drawn(text, x, y, color)); return x; }
}
