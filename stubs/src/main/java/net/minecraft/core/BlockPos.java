// Stand-in for Minecraft 1.20.1's BlockPos: only what mti calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static BlockPos m_274446_(Position p) { return new BlockPos((int) Math.floor(p.m_7096_()), (int) Math.floor(p.m_7098_()), (int) Math.floor(p.m_7094_())); }
    public static BlockPos m_122022_(long packed) { return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38)); }
    public long m_121878_() { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL; }

    public BlockPos m_7494_() { return m_5484_(Direction.UP, 1); }
    public BlockPos m_7495_() { return m_5484_(Direction.DOWN, 1); }
    public BlockPos m_121945_(Direction d) { return m_5484_(d, 1); }
    public BlockPos m_5484_(Direction d, int n) { return new BlockPos(x + d.m_122429_() * n, y + d.m_122430_() * n, z + d.m_122431_() * n); }
    public BlockPos m_7949_() { return this; }
    public MutableBlockPos m_122032_() { return new MutableBlockPos(x, y, z); }
    public Vec3 m_252807_() { return Vec3.m_82512_(this); }

    /**
     * Builds the whole list at once from new positions, where Minecraft's iterator is lazy and
     * hands out one reused mutable position.
     */
    public static Iterable<BlockPos> m_121925_(BlockPos center, int rx, int ry, int rz) {
        List<BlockPos> out = new ArrayList<>();
        for (int d = 0; d <= rx + ry + rz; d++)
            for (int dx = -Math.min(rx, d); dx <= Math.min(rx, d); dx++)
                for (int dy = -Math.min(ry, d - Math.abs(dx)); dy <= Math.min(ry, d - Math.abs(dx)); dy++) {
                    int dz = d - Math.abs(dx) - Math.abs(dy);
                    if (dz > rz) continue;
                    out.add(new BlockPos(center.x + dx, center.y + dy, center.z + dz));
                    if (dz != 0) out.add(new BlockPos(center.x + dx, center.y + dy, center.z - dz));
                }
        return out;
    }

    public static Iterable<BlockPos> m_235650_(RandomSource random, int count, BlockPos center, int radius) {
        return () -> new Iterator<>() {
            final MutableBlockPos cursor = new MutableBlockPos();
            int left = count;
            @Override public boolean hasNext() { return left > 0; }
            @Override public BlockPos next() {
                if (left-- <= 0) throw new NoSuchElementException();
                int dx = random.m_188503_(2 * radius + 1) - radius, dy = random.m_188503_(2 * radius + 1) - radius, dz = random.m_188503_(2 * radius + 1) - radius;
                return cursor.m_122178_(center.x + dx, center.y + dy, center.z + dz);
            }
        };
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        public MutableBlockPos m_122178_(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
        public MutableBlockPos m_122190_(Vec3i v) { return m_122178_(v.x, v.y, v.z); }
        @Override public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
