// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: only what mti calls, over a growable byte array (no Netty).
package net.minecraft.network;

import java.util.Arrays;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private byte[] data = new byte[32];
    private int readerIndex, writerIndex;

    public FriendlyByteBuf writeInt(int v) {
        if (writerIndex + 4 > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + 4));
        for (int i = 3; i >= 0; i--) data[writerIndex++] = (byte) (v >>> (i * 8));
        return this;
    }
    public int readInt() {
        if (readableBytes() < 4) throw new IndexOutOfBoundsException("readInt with " + readableBytes() + " readable bytes");
        int v = 0;
        for (int i = 0; i < 4; i++) v = v << 8 | data[readerIndex++] & 0xFF;
        return v;
    }
    public FriendlyByteBuf writeLong(long v) { writeInt((int) (v >>> 32)); return writeInt((int) v); }
    public long readLong() { return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL; }
    public FriendlyByteBuf writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }
    public int readableBytes() { return writerIndex - readerIndex; }
    public FriendlyByteBuf m_130064_(BlockPos pos) { return writeLong(pos.m_121878_()); }
    public BlockPos m_130135_() { return BlockPos.m_122022_(readLong()); }
}
