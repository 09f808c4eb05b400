package com.velmetia.worldgen.jigsaw;

import static org.junit.jupiter.api.Assertions.*;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Beardifier;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pools.JigsawJunction;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool.Projection;

import org.junit.jupiter.api.Test;

class EncapsulatingBeardifierTest {
    static final BoundingBox BOX = new BoundingBox(0, 0, 0, 9, 9, 9);

    @Test
    void theBoostIsFullInsideAndFallsToNothingTwelveBlocksOut() {
        assertEquals(0.8, EncapsulatingBeardifier.encapsulate(BOX, 9, 0, 5), 1e-9);
        assertEquals(0.4, EncapsulatingBeardifier.encapsulate(BOX, 15, 5, 5), 1e-9);
        assertEquals(0.4, EncapsulatingBeardifier.encapsulate(BOX, 5, -6, 5), 1e-9);
        assertEquals(0.8 / 6, EncapsulatingBeardifier.encapsulate(BOX, 15, 17, 5), 1e-9);
        assertEquals(0.0, EncapsulatingBeardifier.encapsulate(BOX, 5, 5, 21), 1e-9);
    }

    @Test
    void wrappingAddsRigidBoxesAndNearJunctionsOnTopOfTheVanillaBeard() {
        Beardifier vanilla = new Beardifier(ObjectArrayList.of(BOX).iterator(), new ObjectArrayList<JigsawJunction>().iterator());
        ChunkPos chunk = new ChunkPos(0, 0);
        PoolElementStructurePiece matching = new PoolElementStructurePiece(new StructurePoolElement(Projection.TERRAIN_MATCHING), BOX);
        StructurePiece far = new StructurePiece(new BoundingBox(40, 0, 0, 49, 9, 9));
        assertSame(vanilla, EncapsulatingBeardifier.wrap(vanilla, List.of(start(matching, far)), chunk), "nothing rigid or joined near the chunk");

        matching.m_72648_().add(new JigsawJunction(4, 0, 4));
        matching.m_72648_().add(new JigsawJunction(40, 0, 4));
        PoolElementStructurePiece rigid = new PoolElementStructurePiece(new StructurePoolElement(Projection.RIGID), BOX);
        EncapsulatingBeardifier wrapped = (EncapsulatingBeardifier) EncapsulatingBeardifier.wrap(vanilla, List.of(start(rigid, matching, far)), chunk);
        assertSame(vanilla, wrapped.vanilla());
        assertEquals(1, wrapped.boxCount());
        DensityFunction.Point at = new DensityFunction.Point(4, 0, 4);
        assertEquals(vanilla.m_207386_(at) + 0.8 + 0.4, wrapped.m_207386_(at), 1e-9, "vanilla + the rigid box + one near junction (the far one is left out)");
        assertEquals(2, ((EncapsulatingBeardifier) EncapsulatingBeardifier.wrap(vanilla, List.of(start(far, rigid)), new ChunkPos(1, 0))).boxCount(),
                "plain pieces count as rigid");
    }

    private static StructureStart start(StructurePiece... pieces) {
        return new StructureStart(new PiecesContainer(List.of(pieces)));
    }
}
