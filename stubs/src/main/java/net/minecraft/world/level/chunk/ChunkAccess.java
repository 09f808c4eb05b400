// Stand-in for Minecraft 1.20.1's ChunkAccess: a chunk's structure starts and its references to starts in other chunks (blocks stay in the level).
package net.minecraft.world.level.chunk;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class ChunkAccess {
    private final Map<Structure, StructureStart> starts = new HashMap<>();
    private final Map<Structure, LongSet> references = new HashMap<>();

    @Nullable public StructureStart m_213652_(Structure structure) { return starts.get(structure); }
    public Map<Structure, StructureStart> m_6633_() { return Collections.unmodifiableMap(starts); }
    public Map<Structure, LongSet> m_62769_() { return Collections.unmodifiableMap(references); }

    // Stand-in helpers: what structure generation records, a start in this chunk and a reference to the chunk (packed ChunkPos) holding a start.
    public void setStart(Structure structure, StructureStart start) { starts.put(structure, start); }
    public void addReference(Structure structure, long startChunk) { references.computeIfAbsent(structure, s -> new LongOpenHashSet()).add(startChunk); }
}
