// Stand-in for Minecraft 1.20.1's BoundingBox: an inclusive block box (minX, minY, minZ, maxX, maxY, maxZ).
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Vec3i;

public record BoundingBox(int m_162395_, int m_162396_, int m_162398_, int m_162399_, int m_162400_, int m_162401_) {
    public boolean m_71051_(Vec3i p) { return p.m_123341_() >= m_162395_ && p.m_123341_() <= m_162399_ && p.m_123342_() >= m_162396_ && p.m_123342_() <= m_162400_ && p.m_123343_() >= m_162398_ && p.m_123343_() <= m_162401_; }
    public BoundingBox m_191961_(int n) { return new BoundingBox(m_162395_ - n, m_162396_ - n, m_162398_ - n, m_162399_ + n, m_162400_ + n, m_162401_ + n); }
}
