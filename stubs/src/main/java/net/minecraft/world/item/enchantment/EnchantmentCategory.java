// Stand-in for Minecraft 1.20.1's EnchantmentCategory: the kinds of item an enchantment fits.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.Item;

public enum EnchantmentCategory {
    WEAPON, BREAKABLE, VANISHABLE, ARMOR, TRIDENT;

    // Breakable and vanishable fit items with durability; the stand-in has no swords, armour or tridents.
    public boolean m_7454_(Item item) { return (this == BREAKABLE || this == VANISHABLE) && item.m_41465_(); }
}
