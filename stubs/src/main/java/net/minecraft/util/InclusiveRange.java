// Stand-in for Minecraft 1.20.1's InclusiveRange: a closed range.
package net.minecraft.util;

public record InclusiveRange<T extends Comparable<T>>(T minInclusive, T maxInclusive) {
    public boolean m_184578_(T value) { return value.compareTo(minInclusive) >= 0 && value.compareTo(maxInclusive) <= 0; }
}
