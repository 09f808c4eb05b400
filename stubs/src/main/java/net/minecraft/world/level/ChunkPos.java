// Stand-in for Minecraft 1.20.1's ChunkPos: only what mti calls.
package net.minecraft.world.level;

public class ChunkPos {
    public final int f_45578_, f_45579_;

    public ChunkPos(int x, int z) { f_45578_ = x; f_45579_ = z; }
    public ChunkPos(long packed) { this((int) packed, (int) (packed >>> 32)); }

    public static long m_45589_(int x, int z) { return (x & 0xFFFFFFFFL) | (z & 0xFFFFFFFFL) << 32; }
    public int m_45604_() { return f_45578_ << 4; }
    public int m_45605_() { return f_45579_ << 4; }

    @Override public boolean equals(Object o) { return o instanceof ChunkPos c && c.f_45578_ == f_45578_ && c.f_45579_ == f_45579_; }
    /**
     * Hash values differ from vanilla's, which mixes the coordinates with fixed constants.
     */
    @Override public int hashCode() { return Long.hashCode(m_45589_(f_45578_, f_45579_)); }
    @Override public String toString() { return "[" + f_45578_ + ", " + f_45579_ + "]"; }
}
