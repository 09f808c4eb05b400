// Stand-in for Minecraft 1.20.1's NumericTag: an immutable typed number.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    private final Number value;
    private final byte id;
    private final String suffix;

    protected NumericTag(Number value, int id, String suffix) { this.value = value; this.id = (byte) id; this.suffix = suffix; }

    public Number getAsNumber() { return value; }
    @Override public byte getId() { return id; }
    @Override public NumericTag m_6426_() { return this; }
    /**
     * Doubles compare by Double.equals here, so NaN equals NaN, unlike the game's == check.
     */
    @Override public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.value.equals(value); }
    @Override public int hashCode() { return value.hashCode() * 31 + id; }
    @Override public String toString() { return value + suffix; }
}
