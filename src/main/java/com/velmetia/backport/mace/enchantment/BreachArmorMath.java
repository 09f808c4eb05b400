/*
 * Raises damageAfterArmor toward damageBeforeArmor by lowering the fraction removed by 0.15 per
 * level, clamped to 0..1.
 */
package com.velmetia.backport.mace.enchantment;

/** System-neutral model of Breach's armor penetration. */
public final class BreachArmorMath {
  private BreachArmorMath() {
  }

  public static float apply(float damageBeforeArmor, float damageAfterArmor, int level) {
    // A level of 0 or less, a non-finite input, a non-positive before value, or an after value
    // outside 0..before returns damageAfterArmor unchanged.
    if (level <= 0 || damageBeforeArmor <= 0.0F || !Float.isFinite(damageBeforeArmor)
        || !Float.isFinite(damageAfterArmor)
        || damageAfterArmor < 0.0F || damageAfterArmor > damageBeforeArmor)
      return damageAfterArmor;

    float reduction = 1.0F - damageAfterArmor / damageBeforeArmor;
    // Lower the blocked fraction by 0.15 per Breach level.
    float remaining = Math.max(0.0F, Math.min(1.0F, reduction - 0.15F * level));
    // Example: before 10, after 6 and level 2 give reduction 0.4, remaining 0.1 and a result of 9.
    return damageBeforeArmor * (1.0F - remaining);
  }
}
