// Stand-in for Minecraft 1.20.1's Mth: only what mti calls.
package net.minecraft.util;

public final class Mth {
    public static final float HALF_PI = (float) (Math.PI / 2);

    private Mth() {}

    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static int m_144944_(int v) { return v * v; }
    public static double m_14139_(double delta, double a, double b) { return a + delta * (b - a); }
    public static float m_14189_(float delta, float a, float b) { return a + delta * (b - a); }
    public static float m_144920_(float a, float b, float delta) { return delta < 0 ? a : delta > 1 ? b : m_14189_(delta, a, b); }
    public static double m_144851_(double v, double fromMin, double fromMax, double toMin, double toMax) {
        double t = (v - fromMin) / (fromMax - fromMin);
        return t < 0 ? toMin : t > 1 ? toMax : m_14139_(t, toMin, toMax);
    }
    public static float m_14177_(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
    public static float m_216283_(RandomSource random, float min, float max) { return min + random.m_188501_() * (max - min); }
    public static int m_216287_(RandomSource random, int min, int max) { return min + random.m_188503_(max - min + 1); }
}
