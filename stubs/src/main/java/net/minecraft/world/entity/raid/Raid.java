// Stand-in for Minecraft 1.20.1's Raid: a raid's centre and omen level, and the ominous banner its captains wear; no waves are run.
package net.minecraft.world.entity.raid;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Raid {
    private final BlockPos center;
    private int omenLevel;

    public Raid(BlockPos center) { this.center = center; }

    public static ItemStack m_37779_() { return new ItemStack(Items.WHITE_BANNER).m_41714_(Component.m_237115_("block.minecraft.ominous_banner")); }

    public BlockPos getCenter() { return center; }
    public int m_37773_() { return omenLevel; }
    public int m_37772_() { return 5; }
    public void setOmenLevel(int level) { omenLevel = Math.min(level, m_37772_()); }
}
