// Stand-in for Minecraft 1.20.1's BoundingBox: an inclusive block box (minX, minY, minZ, maxX, maxY, maxZ).
package net.minecraft.world.level.levelgen.structure;

public record BoundingBox(int m_162395_, int m_162396_, int m_162398_, int m_162399_, int m_162400_, int m_162401_) {
    public BoundingBox m_191961_(int n) { return new BoundingBox(m_162395_ - n, m_162396_ - n, m_162398_ - n, m_162399_ + n, m_162400_ + n, m_162401_ + n); }
}
