// Stand-in for Minecraft 1.20.1's PiecesContainer: the built list of pieces.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.StructurePiece;

public record PiecesContainer(List<StructurePiece> f_192741_) {
    public boolean m_192748_() { return f_192741_.isEmpty(); }
}
