/*
 * Raises armorAfterVanilla toward armorBeforeBreach by lowering the fraction removed by 0.15 per
 * level, clamped to 0..1.
 */
package com.velmetia.backport.mace.enchantment;

/** System-neutral model of Breach's armor penetration. */
public final class BreachArmorMath {
  private BreachArmorMath() {
  }

  public static float apply(float armorBeforeBreach, float armorAfterVanilla, int level) {
    // A level of 0 or less, a non-finite input, a non-positive before value, or an after value
    // outside 0..before returns armorAfterVanilla unchanged.
    if (level <= 0 || armorBeforeBreach <= 0.0F || !Float.isFinite(armorBeforeBreach)
        || !Float.isFinite(armorAfterVanilla)
        || armorAfterVanilla < 0.0F || armorAfterVanilla > armorBeforeBreach)
      return armorAfterVanilla;

    float reduction = 1.0F - armorAfterVanilla / armorBeforeBreach;
    // Lower the blocked fraction by 0.15 per Breach level.
    float remaining = Math.max(0.0F, Math.min(1.0F, reduction - 0.15F * level));
    // Example: before 10, after 6 and level 2 give reduction 0.4, remaining 0.1 and a result of 9.
    return armorBeforeBreach * (1.0F - remaining);
  }
}
