// Stand-in for Minecraft 1.20.1's Container: numbered item slots.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
    int m_6643_();
    boolean m_7983_();
    ItemStack m_8020_(int index);
    ItemStack m_7407_(int index, int count);
    ItemStack m_8016_(int index);
    void m_6836_(int index, ItemStack stack);
    void m_6596_();
    boolean m_6542_(Player player);
    void m_6211_();
    default boolean m_7013_(int index, ItemStack stack) { return true; }

    // Still in the level where it was, and the player within 8 blocks of it.
    static boolean m_272074_(BlockEntity be, Player player) {
        return be.m_58904_() != null && be.m_58904_().m_7702_(be.m_58899_()) == be && player.m_20238_(be.m_58899_().m_252807_()) <= 64;
    }
}
