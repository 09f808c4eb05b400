// Stand-in for Minecraft 1.20.1's LevelHeightAccessor: only what mti calls.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int m_141937_();
    int m_151558_();
}
