// Stand-in for Minecraft 1.20.1's Fluid: its tick delay.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

/**
 * Gives a fixed tick delay whatever the level. Unlike the game, which keeps one default state,
 * each state call here builds a new FluidState.
 */
public class Fluid {
    private final int tickDelay;

    public Fluid(int tickDelay) { this.tickDelay = tickDelay; }

    public int m_6718_(LevelReader level) { return tickDelay; }
    public FluidState m_76145_() { return new FluidState(this); }
    public FluidState m_76068_(boolean falling) { return new FluidState(this); }
}
