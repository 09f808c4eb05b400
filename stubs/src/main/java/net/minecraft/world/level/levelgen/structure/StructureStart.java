// Stand-in for Minecraft 1.20.1's StructureStart: the pieces of one generated structure.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

public class StructureStart {
    private final PiecesContainer pieces;

    public StructureStart(PiecesContainer pieces) { this.pieces = pieces; }

    public List<StructurePiece> m_73602_() { return pieces.f_192741_(); }
    public boolean m_73603_() { return !pieces.m_192748_(); }
}
