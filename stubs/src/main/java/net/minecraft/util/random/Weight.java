// Stand-in for Minecraft 1.20.1's Weight: only what mti calls.
package net.minecraft.util.random;

public record Weight(int m_146281_) {}
