/*
 * Computes the push for one entity near a smash from its offset to the struck entity, using only
 * plain numbers. The horizontal push falls linearly to zero at RADIUS, doubles when the fall
 * distance is above 5, and shrinks with knockback resistance. The vertical part is a fixed 0.7
 * times the clamped scale.
 */
package com.velmetia.backport.mace.item;

/** System-neutral Mace smash splash impulse. */
public final class MaceSplashImpulse {
  public static final double RADIUS = 3.5D;
  private static final Impulse ZERO = new Impulse(0.0D, 0.0D, 0.0D);

  public record Impulse(double x, double y, double z) {
    public boolean isZero() {
      return x == 0.0D && y == 0.0D && z == 0.0D;
    }
  }

  private MaceSplashImpulse() {
  }

  public static Impulse calculate(
      double dx,
      double dy,
      double dz,
      float smashFallDistance,
      double knockbackResistance,
      double baseScale) {
    // Any non-finite offset, resistance or scale returns ZERO. smashFallDistance is not checked
    // because it is only compared with 5.
    if (!Double.isFinite(dx) || !Double.isFinite(dy) || !Double.isFinite(dz)
        || !Double.isFinite(knockbackResistance) || !Double.isFinite(baseScale))
      return ZERO;
    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
    // Distances under 1.0E-4 return ZERO, which keeps the dx/distance division below away from
    // near-zero divisors. Distances of RADIUS or more also return ZERO.
    if (!Double.isFinite(distance) || distance < 1.0E-4D || distance >= RADIUS)
      return ZERO;
    double scale = Math.max(0.0D, Math.min(1.0D, baseScale));
    // Resistance and scale are both clamped to 0..1. A resistance of 1 makes the strength 0, so
    // the result is ZERO and the upward part is dropped too.
    double strength = (RADIUS - distance) * 0.7D * (smashFallDistance > 5.0F ? 2.0D : 1.0D)
        * (1.0D - Math.max(0.0D, Math.min(1.0D, knockbackResistance)))
        * scale;
    if (strength <= 0.0D)
      return ZERO;
    // dy only feeds into distance. The upward part ignores both, so every accepted candidate rises
    // by the same 0.7 times scale.
    return new Impulse(
        dx / distance * strength,
        0.7D * scale,
        dz / distance * strength);
  }
}
