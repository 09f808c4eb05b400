// Stand-in for Minecraft 1.20.1's ChunkStatus: only the status mti asks chunks for (structure data present).
package net.minecraft.world.level.chunk;

public final class ChunkStatus {
    public static final ChunkStatus f_62315_ = new ChunkStatus();

    private ChunkStatus() {}
}
