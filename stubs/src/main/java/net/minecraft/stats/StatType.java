// Stand-in for Minecraft 1.20.1's StatType: a kind of stat kept per value (item, block...).
package net.minecraft.stats;

public record StatType<T>(String name) {
    public Stat<T> m_12902_(T value) { return new Stat<>(this, value); }
}
