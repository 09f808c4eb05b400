// Stand-in for Minecraft 1.20.1's StructureManager: the structure starts a chunk references, read from the level's chunks.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final WorldGenLevel level;

    public StructureManager(WorldGenLevel level) { this.level = level; }

    public List<StructureStart> m_220477_(ChunkPos pos, Predicate<Structure> filter) {
        List<StructureStart> out = new ArrayList<>();
        // Chunks that are not there yet are skipped here; the game's chunk lookup requires the
        // chunk and loads it rather than passing over it.
        ChunkAccess chunk = level.m_6522_(pos.f_45578_, pos.f_45579_, ChunkStatus.f_62315_, false);
        if (chunk != null) chunk.m_62769_().forEach((structure, refs) -> {
            if (filter.test(structure)) for (long packed : refs) {
                ChunkPos at = new ChunkPos(packed);
                ChunkAccess holder = level.m_6522_(at.f_45578_, at.f_45579_, ChunkStatus.f_62315_, false);
                StructureStart start = holder == null ? null : holder.m_213652_(structure);
                if (start != null && start.m_73603_()) out.add(start);
            }
        });
        return out;
    }
}
