// Stand-in for Minecraft 1.20.1's Enchantment: levels, costs, compatibility, and the items it fits on an anvil and at the enchanting table.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
    public final EnchantmentCategory f_44672_;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) { f_44672_ = category; }

    public int m_44702_() { return 1; }
    public int m_6586_() { return 1; }
    public int m_6183_(int level) { return 1 + level * 10; }
    public int m_6175_(int level) { return m_6183_(level) + 5; }
    protected boolean m_5975_(Enchantment other) { return this != other; }
    public boolean m_6081_(ItemStack stack) { return f_44672_.m_7454_(stack.m_41720_()); }
    public boolean m_6591_() { return false; }
    public boolean m_6594_() { return true; }
    public boolean m_6592_() { return true; }
    // Forge: whether the enchanting table may offer it for the stack; the stack's item decides.
    public boolean canApplyAtEnchantingTable(ItemStack stack) { return stack.canApplyAtEnchantingTable(this); }

    public enum Rarity { COMMON, UNCOMMON, RARE, VERY_RARE }
}
