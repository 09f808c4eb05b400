/*
 * Three predicates decide which enchantments the mace works with. maceAtTable, which MaceItem uses
 * for its enchanting-table check, is a subset of supportsMace. isMaceOnly picks out the three
 * enchantment classes of this package.
 */
package com.velmetia.backport.mace.enchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public final class WeaponEnchantmentRules {
  private WeaponEnchantmentRules() {
  }

  /** Enchantments available on the Mace at the enchanting table. */
  public static boolean maceAtTable(Enchantment enchantment) {
    return enchantment instanceof DensityEnchantment
        || enchantment instanceof BreachEnchantment
        || enchantment == Enchantments.f_44986_;
  }

  /** Enchantments the Mace may carry. */
  public static boolean supportsMace(Enchantment enchantment) {
    // Everything maceAtTable accepts is accepted here too, so any enchantment offered at the table
    // is always also supported.
    return maceAtTable(enchantment)
        || enchantment instanceof WindBurstEnchantment
        || enchantment == Enchantments.f_44978_
        || enchantment == Enchantments.f_44979_
        || enchantment == Enchantments.f_44981_
        || enchantment == Enchantments.f_44962_
        || enchantment == Enchantments.f_44963_;
  }

  /** Enchantments supported on no weapon except the Mace. */
  public static boolean isMaceOnly(Enchantment enchantment) {
    // WindBurstEnchantment is mace-only but absent from maceAtTable, consistent with its own
    // canApplyAtEnchantingTable always returning false.
    return enchantment instanceof DensityEnchantment
        || enchantment instanceof BreachEnchantment
        || enchantment instanceof WindBurstEnchantment;
  }
}
