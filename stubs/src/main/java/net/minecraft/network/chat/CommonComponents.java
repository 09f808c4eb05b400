// Stand-in for Minecraft 1.20.1's CommonComponents: only what mti calls.
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component f_237098_ = Component.m_237119_(), f_130653_ = Component.m_237115_("options.on"), f_130654_ = Component.m_237115_("options.off"),
            f_130655_ = Component.m_237115_("gui.done"), f_130656_ = Component.m_237115_("gui.cancel");

    public static MutableComponent m_264333_() { return Component.m_237113_(" "); }
    private CommonComponents() {}
}
