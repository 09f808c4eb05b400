// Stand-in for Minecraft 1.20.1's Raid: a raid's centre and omen level; no waves are run.
package net.minecraft.world.entity.raid;

import net.minecraft.core.BlockPos;

public class Raid {
    private final BlockPos center;
    private int omenLevel;

    public Raid(BlockPos center) { this.center = center; }

    public BlockPos getCenter() { return center; }
    public int m_37773_() { return omenLevel; }
    public int m_37772_() { return 5; }
    public void setOmenLevel(int level) { omenLevel = Math.min(level, m_37772_()); }
}
