// Stand-in for Minecraft 1.20.1's Direction: only what mti calls.
package net.minecraft.core;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

/**
 * For UP or DOWN this fails inside the clockwise turn, so the IllegalStateException speaks of a
 * clockwise direction; Minecraft throws the same exception type with its own counter-clockwise
 * message.
 */
public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    private final Vec3i normal;
    private final int horizontalIndex;

    Direction(int x, int y, int z, int horizontalIndex) { this.normal = new Vec3i(x, y, z); this.horizontalIndex = horizontalIndex; }

    public static Direction m_122366_(double x, double y, double z) {
        Direction best = NORTH;
        double max = 0;
        for (Direction d : values()) {
            double dot = x * d.normal.x + y * d.normal.y + z * d.normal.z;
            if (dot > max) { max = dot; best = d; }
        }
        return best;
    }

    public Direction m_122424_() { return switch (this) { case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST; }; }
    public Direction m_122427_() { return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> throw new IllegalStateException("No clockwise direction for " + this); }; }
    public Direction m_122428_() { return m_122427_().m_122424_(); }
    public int m_122429_() { return normal.x; }
    public int m_122430_() { return normal.y; }
    public int m_122431_() { return normal.z; }
    public Axis m_122434_() { return normal.x != 0 ? Axis.X : normal.y != 0 ? Axis.Y : Axis.Z; }
    public float m_122435_() { return (horizontalIndex & 3) * 90; }
    public Vec3i m_122436_() { return normal; }
    @Override public String m_7912_() { return name().toLowerCase(Locale.ROOT); }
    @Override public String toString() { return m_7912_(); }

    public enum Axis implements StringRepresentable {
        X, Y, Z;

        @Override public String m_7912_() { return name().toLowerCase(Locale.ROOT); }
        @Override public String toString() { return m_7912_(); }
    }
}
