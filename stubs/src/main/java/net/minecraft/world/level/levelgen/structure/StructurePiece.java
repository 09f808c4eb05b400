// Stand-in for Minecraft 1.20.1's StructurePiece: a placed part of a structure with its box.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.world.level.ChunkPos;

public class StructurePiece {
    private final BoundingBox box;

    public StructurePiece(BoundingBox box) { this.box = box; }

    public BoundingBox m_73547_() { return box; }

    public boolean m_73411_(ChunkPos pos, int distance) {
        int x = pos.m_45604_(), z = pos.m_45605_();
        return box.m_162395_() <= x + 15 + distance && box.m_162399_() >= x - distance && box.m_162398_() <= z + 15 + distance && box.m_162401_() >= z - distance;
    }
}
