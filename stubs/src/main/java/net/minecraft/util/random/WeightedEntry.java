// Stand-in for Minecraft 1.20.1's WeightedEntry: only what mti calls.
package net.minecraft.util.random;

public interface WeightedEntry {
    Weight m_142631_();

    record Wrapper<T>(T m_146310_, Weight m_142631_) implements WeightedEntry {}
}
