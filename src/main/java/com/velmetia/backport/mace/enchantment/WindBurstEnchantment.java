/*
 * Defines a mace-only enchantment: m_6081_ accepts MaceItem stacks, but canApplyAtEnchantingTable
 * always refuses. m_6586_ returns 3, and its cost bounds match BreachEnchantment. It also supplies
 * the knockback multiplier that MaceItem passes to AbstractWindChargeEntity.applyKnockback on a
 * smash hit.
 */
package com.velmetia.backport.mace.enchantment;

import com.velmetia.backport.mace.item.MaceItem;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class WindBurstEnchantment extends Enchantment {
  public WindBurstEnchantment() {
    super(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, new EquipmentSlot[] { EquipmentSlot.MAINHAND });
  }

  @Override
  public int m_44702_() {
    return 1;
  }

  @Override
  public int m_6586_() {
    return 3;
  }

  @Override
  public int m_6183_(int level) {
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
    return false;
  }

  @Override
  public boolean m_6591_() {
    return true;
  }

  @Override
  public boolean m_6592_() {
    return false;
  }

  @Override
  public boolean canApplyAtEnchantingTable(ItemStack stack) {
    return false;
  }

  public static float knockbackMultiplier(int level) {
    return switch (level) {
      case 1 -> 1.2F;
      case 2 -> 1.75F;
      case 3 -> 2.2F;
      // Levels 1 to 3 use fixed values. Any other level uses the linear formula: level 4 gives
      // 2.55, and level 0 gives 1.15.
      default -> 1.5F + 0.35F * (level - 1);
    };
  }
}
