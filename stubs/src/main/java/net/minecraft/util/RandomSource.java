// Stand-in for Minecraft 1.20.1's RandomSource: only what mti calls.
package net.minecraft.util;

import net.minecraft.world.level.levelgen.LegacyRandomSource;

public interface RandomSource {
    static RandomSource m_216335_(long seed) { return new LegacyRandomSource(seed); }

    int m_188503_(int bound);
    boolean m_188499_();
    float m_188501_();
    double m_188500_();
    double m_188583_();
    default double m_216328_(double center, double spread) { return center + spread * (m_188500_() - m_188500_()); }
}
