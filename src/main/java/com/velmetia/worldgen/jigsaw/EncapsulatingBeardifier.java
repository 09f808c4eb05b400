package com.velmetia.worldgen.jigsaw;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Beardifier;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pools.JigsawJunction;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

/**
 * The terrain that wraps around large rigid structure pieces.
 *
 * <p>This is done by wrapping vanilla's beardifier, so its density is kept and the
 * encapsulation density is added on top of it.</p>
 */
public final class EncapsulatingBeardifier extends Beardifier
{

    /** How far around a chunk pieces and junctions are taken into account. */
    private static final int MARGIN = 12;

    /** Halved distance outside a box at which the added density reaches zero. */
    private static final double FALLOFF = 6.0;

    /** Density added at or inside a box. */
    private static final double BASE_BOOST = 0.8;

    /** Weight of the vanilla beard contribution around jigsaw junctions. */
    private static final double JUNCTION_WEIGHT = 0.4;

    private final Beardifier vanilla;
    private final List<BoundingBox> boxes;
    private final List<JigsawJunction> junctions;

    private EncapsulatingBeardifier(Beardifier vanilla, List<BoundingBox> boxes, List<JigsawJunction> junctions)
    {
        // The parent's own lists stay empty; the density comes from the wrapped beardifier and the lists here.
        super(new ObjectArrayList().iterator(), new ObjectArrayList().iterator());
        this.vanilla = vanilla;
        this.boxes = boxes;
        this.junctions = junctions;
    }

    /**
     * Compose with whatever Beardifier the caller would otherwise receive. Returns
     * {@code beardifier} unchanged when no box or junction can reach this chunk.
     */
    public static Beardifier wrap(Beardifier beardifier, List<StructureStart> starts, ChunkPos pos)
    {
        int minX = pos.m_45604_();
        int minZ = pos.m_45605_();
        List<BoundingBox> boxes = new ArrayList<>();
        List<JigsawJunction> junctions = new ArrayList<>();
        for (StructureStart start : starts)
            for (StructurePiece piece : start.m_73602_())
            {
                if (!piece.m_73411_(pos, MARGIN))
                    continue;
                if (piece instanceof PoolElementStructurePiece ps)
                {
                    if (ps.m_209918_().m_210539_() == StructureTemplatePool.Projection.RIGID)
                        boxes.add(ps.m_73547_());
                    for (JigsawJunction junction : ps.m_72648_())
                    {
                        int x = junction.m_210252_();
                        int z = junction.m_210258_();
                        if (x > minX - MARGIN
                                && z > minZ - MARGIN
                                && x < minX + 15 + MARGIN
                                && z < minZ + 15 + MARGIN)
                            junctions.add(junction);
                    }
                }
                else
                    // Pieces that are not pool elements are treated as rigid.
                    boxes.add(piece.m_73547_());
            }
        if (boxes.isEmpty() && junctions.isEmpty())
            return beardifier;
        return new EncapsulatingBeardifier(beardifier, List.copyOf(boxes), List.copyOf(junctions));
    }

    /**
     * {@link #BASE_BOOST} at or inside the box, falling to 0.0 as the halved distance
     * outside it reaches {@link #FALLOFF}.
     */
    public static double encapsulate(BoundingBox box, int x, int y, int z)
    {
        int dx = Math.max(0, Math.max(box.m_162395_() - x, x - box.m_162399_()));
        int dy = Math.max(0, Math.max(box.m_162396_() - y, y - box.m_162400_()));
        int dz = Math.max(0, Math.max(box.m_162398_() - z, z - box.m_162401_()));
        double distance = Math.sqrt(dx / 2.0 * (dx / 2.0) + dy / 2.0 * (dy / 2.0) + dz / 2.0 * (dz / 2.0));
        return Mth.m_144851_(distance, 0.0, FALLOFF, 1.0, 0.0) * BASE_BOOST;
    }

    @Override
    public double m_207386_(DensityFunction.FunctionContext context)
    {
        int x = context.m_207115_();
        int y = context.m_207114_();
        int z = context.m_207113_();
        double density = vanilla.m_207386_(context);
        for (BoundingBox box : this.boxes)
            density += encapsulate(box, x, y, z);
        for (JigsawJunction junction : this.junctions)
        {
            int dy = y - junction.m_210257_();
            density += Beardifier.m_223925_(x - junction.m_210252_(), dy, z - junction.m_210258_(), dy) * JUNCTION_WEIGHT;
        }
        return density;
    }

    /** The wrapped Beardifier. */
    public Beardifier vanilla()
    {
        return this.vanilla;
    }

    public int boxCount()
    {
        return this.boxes.size();
    }
}
