/*
 * Checks the encapsulating beard, a boost of 0.8 on and inside a box that falls linearly with
 * distance to nothing twelve blocks out. It also checks the wrapper that adds such boxes and
 * nearby jigsaw junctions on top of a vanilla Beardifier. wrap hands back the vanilla instance
 * itself when nothing rigid or joined lies near the chunk; otherwise it returns an
 * EncapsulatingBeardifier that exposes that instance and its box count. The last test reads the
 * compiled class with ASM, lists each static call into Beardifier and checks that every one
 * appears as a public line in the mod's access transformer file.
 */
package com.velmetia.worldgen.jigsaw;

import static org.junit.jupiter.api.Assertions.*;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

class EncapsulatingBeardifierTest {
    static final BoundingBox BOX = new BoundingBox(0, 0, 0, 9, 9, 9);

    @Test
    void theBoostIsFullInsideAndFallsToNothingTwelveBlocksOut() {
        // A point on the box's face at x 9 gets the full 0.8.
        assertEquals(0.8, EncapsulatingBeardifier.encapsulate(BOX, 9, 0, 5), 1e-9);
        // Six blocks past the face in x gives 0.8 * (1 - 6/12) = 0.4; the next line is the same
        // six blocks below it in y.
        assertEquals(0.4, EncapsulatingBeardifier.encapsulate(BOX, 15, 5, 5), 1e-9);
        assertEquals(0.4, EncapsulatingBeardifier.encapsulate(BOX, 5, -6, 5), 1e-9);
        // Distances combine as a Euclidean length: dx 6 and dy 8 give 10, so 0.8 * (1 - 10/12) =
        // 0.8/6.
        assertEquals(0.8 / 6, EncapsulatingBeardifier.encapsulate(BOX, 15, 17, 5), 1e-9);
        // z 21 is exactly 12 past the face at 9, where the boost reaches zero.
        assertEquals(0.0, EncapsulatingBeardifier.encapsulate(BOX, 5, 5, 21), 1e-9);
    }

    @Test
    void wrappingAddsRigidBoxesAndNearJunctionsOnTopOfTheVanillaBeard() {
        // Holds one box and no junctions; the same instance is checked for identity and its own
        // value is added into the expected sum.
        Beardifier vanilla = new Beardifier(ObjectArrayList.of(BOX).iterator(), new ObjectArrayList<JigsawJunction>().iterator());
        ChunkPos chunk = new ChunkPos(0, 0);
        PoolElementStructurePiece matching = new PoolElementStructurePiece(new StructurePoolElement(Projection.TERRAIN_MATCHING), BOX);
        // far spans x 40 to 49, which is 25 blocks past chunk 0's last x of 15 but only 9 past
        // chunk (1, 0)'s last x of 31.
        StructurePiece far = new StructurePiece(new BoundingBox(40, 0, 0, 49, 9, 9));
        // A terrain-matching piece without junctions and a piece far from the chunk give wrap
        // nothing to add.
        assertSame(vanilla, EncapsulatingBeardifier.wrap(vanilla, List.of(start(matching, far)), chunk), "nothing rigid or joined near the chunk");

        // Junctions are added to the matching piece: one at (4, 0, 4) inside the chunk and one at
        // x 40 that the wrap leaves out.
        matching.m_72648_().add(new JigsawJunction(4, 0, 4));
        matching.m_72648_().add(new JigsawJunction(40, 0, 4));
        PoolElementStructurePiece rigid = new PoolElementStructurePiece(new StructurePoolElement(Projection.RIGID), BOX);
        // The rigid piece alone makes a box; the matching piece adds only its near junction, so
        // the count is 1.
        EncapsulatingBeardifier wrapped = (EncapsulatingBeardifier) EncapsulatingBeardifier.wrap(vanilla, List.of(start(rigid, matching, far)), chunk);
        assertSame(vanilla, wrapped.vanilla());
        assertEquals(1, wrapped.boxCount());
        DensityFunction.Point at = new DensityFunction.Point(4, 0, 4);
        assertEquals(vanilla.m_207386_(at) + 0.8 + 0.4, wrapped.m_207386_(at), 1e-9, "vanilla + the rigid box + one near junction (the far one is left out)");
        // In chunk (1, 0) both far (9 blocks away) and the rigid BOX (7 blocks from x 16) are
        // within twelve, giving 2 boxes even though far is a plain piece.
        assertEquals(2, ((EncapsulatingBeardifier) EncapsulatingBeardifier.wrap(vanilla, List.of(start(far, rigid)), new ChunkPos(1, 0))).boxCount(),
                "plain pieces count as rigid");
    }

    @Test
    void theModsAccessTransformerOpensTheBeardifierStaticsItCalls() throws Exception {
        // called holds each call written as an access transformer line, built from "public", the
        // dotted owner, the name and the descriptor; opened holds each config line with its
        // comment and surrounding whitespace removed, so containsAll compares them verbatim.
        List<String> called = new ArrayList<>(), opened = new ArrayList<>();
        try (InputStream in = EncapsulatingBeardifier.class.getResourceAsStream("EncapsulatingBeardifier.class");
             InputStream at = EncapsulatingBeardifier.class.getResourceAsStream("/META-INF/accesstransformer.cfg")) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                    return new MethodVisitor(Opcodes.ASM9) {
                        @Override public void visitMethodInsn(int op, String owner, String member, String descriptor, boolean itf) {
                            // Only INVOKESTATIC calls whose owner is Beardifier are collected;
                            // instance calls and other owners are ignored.
                            if (op == Opcodes.INVOKESTATIC && owner.equals("net/minecraft/world/level/levelgen/Beardifier"))
                                called.add("public " + owner.replace('/', '.') + " " + member + descriptor);
                        }
                    };
                }
            }, 0);
            // trim also drops a trailing carriage return, so a file with CRLF endings still
            // matches.
            for (String line : new String(at.readAllBytes(), StandardCharsets.UTF_8).split("\n"))
                opened.add(line.replaceAll("#.*", "").trim());
        }
        // Forge applies META-INF/accesstransformer.cfg; Beardifier's beard contribution is private in 1.20.1.
        assertFalse(called.isEmpty());
        assertTrue(opened.containsAll(called), called + " not all in " + opened);
    }

    /**
     * Puts the pieces in one start so wrap sees them as a single structure's pieces.
     */
    private static StructureStart start(StructurePiece... pieces) {
        return new StructureStart(new PiecesContainer(List.of(pieces)));
    }
}
