/*
 * Defines an enchantment accepted only on MaceItem stacks, both by m_6081_ and at the enchanting
 * table. m_6586_ returns 4, and its cost bounds grow by 9 per level. It refuses to combine with
 * four listed Enchantments fields and with any DensityEnchantment.
 */
package com.velmetia.backport.mace.enchantment;

import com.velmetia.backport.mace.item.MaceItem;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

public class BreachEnchantment extends Enchantment {
  public BreachEnchantment() {
    super(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON,
        new EquipmentSlot[] { EquipmentSlot.MAINHAND });
  }

  @Override
  public int m_44702_() {
    return 1;
  }

  @Override
  public int m_6586_() {
    return 4;
  }

  @Override
  public int m_6183_(int level) {
    // Level 1 gives 15 and level 4 gives 42. m_6175_ stays exactly 50 above this value at every
    // level.
    return 15 + 9 * (level - 1);
  }

  @Override
  public int m_6175_(int level) {
    return 65 + 9 * (level - 1);
  }

  @Override
  public boolean m_6081_(ItemStack stack) {
    return stack.m_41720_() instanceof MaceItem;
  }

  @Override
  public boolean m_6594_() {
    return true;
  }

  @Override
  public boolean canApplyAtEnchantingTable(ItemStack stack) {
    return stack.m_41720_() instanceof MaceItem;
  }

  @Override
  protected boolean m_5975_(Enchantment other) {
    // DensityEnchantment excludes BreachEnchantment in turn, so the pair stays mutually exclusive
    // whichever one is checked.
    return super.m_5975_(other) &&
        other != Enchantments.f_44977_ &&
        other != Enchantments.f_44978_ &&
        other != Enchantments.f_44979_ &&
        other != Enchantments.f_44956_ &&
        !(other instanceof DensityEnchantment);
  }
}
