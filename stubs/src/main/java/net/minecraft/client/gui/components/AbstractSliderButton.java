// Stand-in for Minecraft 1.20.1's AbstractSliderButton: a value in 0..1; slide() is a drag by the player.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    public double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) { super(x, y, width, height, message); this.f_93577_ = value; }

    protected abstract void m_5695_();
    protected abstract void m_5697_();

    public void slide(double value) {
        if (!f_93623_) return;
        double v = Math.max(0, Math.min(1, value));
        if (v != f_93577_) { f_93577_ = v; m_5697_(); }
        m_5695_();
    }
}
