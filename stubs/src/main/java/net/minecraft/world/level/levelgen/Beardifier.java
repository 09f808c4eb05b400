// Stand-in for Minecraft 1.20.1's Beardifier: a simple own density that rises below and falls above piece boxes and junctions.
package net.minecraft.world.level.levelgen;

import it.unimi.dsi.fastutil.objects.ObjectListIterator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pools.JigsawJunction;

public class Beardifier implements DensityFunction {
    private final List<BoundingBox> pieces = new ArrayList<>();
    private final List<JigsawJunction> junctions = new ArrayList<>();

    public Beardifier(ObjectListIterator<BoundingBox> pieces, ObjectListIterator<JigsawJunction> junctions) {
        pieces.forEachRemaining(this.pieces::add);
        junctions.forEachRemaining(this.junctions::add);
    }

    @Override
    public double m_207386_(FunctionContext c) {
        int x = c.m_207115_(), y = c.m_207114_(), z = c.m_207113_();
        double density = 0;
        for (BoundingBox b : pieces)
            density += m_223925_(Math.max(0, Math.max(b.m_162395_() - x, x - b.m_162399_())), y - b.m_162396_(), Math.max(0, Math.max(b.m_162398_() - z, z - b.m_162401_())), y - b.m_162396_());
        for (JigsawJunction j : junctions)
            density += m_223925_(x - j.m_210252_(), y - j.m_210257_(), z - j.m_210258_(), y - j.m_210257_()) * 0.4;
        return density;
    }

    // Private in 1.20.1, public as the mod's META-INF/accesstransformer.cfg makes it.
    // Falls linearly to 0 at 12 blocks; fills (positive) at or below ground level, carves (negative) above it.
    public static double m_223925_(int x, int y, int z, int yToGround) {
        double d = Math.sqrt((double) x * x + (double) y * y + (double) z * z);
        return d >= 12 ? 0 : (1 - d / 12) * (yToGround <= 0 ? 1 : -1);
    }
}
