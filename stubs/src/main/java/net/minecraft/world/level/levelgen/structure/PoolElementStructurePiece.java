// Stand-in for Minecraft 1.20.1's PoolElementStructurePiece: a piece made from a pool element, with its jigsaw junctions.
package net.minecraft.world.level.levelgen.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.levelgen.structure.pools.JigsawJunction;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;

public class PoolElementStructurePiece extends StructurePiece {
    private final StructurePoolElement element;
    private final List<JigsawJunction> junctions = new ArrayList<>();

    public PoolElementStructurePiece(StructurePoolElement element, BoundingBox box) { super(box); this.element = element; }

    public StructurePoolElement m_209918_() { return element; }
    public List<JigsawJunction> m_72648_() { return junctions; }
}
