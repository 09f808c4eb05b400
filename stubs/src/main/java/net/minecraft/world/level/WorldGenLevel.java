// Stand-in for Minecraft 1.20.1's WorldGenLevel: a level that world generation writes into, with its chunks' structure data.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;

public interface WorldGenLevel extends ServerLevelAccessor {
    // The chunk at chunk coordinates (x, z); null when it holds nothing yet and nonnull is false.
    @Nullable ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean nonnull);
}
