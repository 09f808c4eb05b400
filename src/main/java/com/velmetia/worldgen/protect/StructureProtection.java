/*
 * Decides whether a block placed while a world-generation feature runs must be rejected because it
 * lands inside a piece of a structure tagged as protected. Callers bracket feature placement with
 * beginFeature and endFeature, and protects only acts inside that bracket and while RaidConfig
 * enables it. The protected piece boxes are gathered from a chunk's own starts and from the start
 * chunks it references. They are cached per thread, keyed by chunk and tied to one ServerLevel.
 */
package com.velmetia.worldgen.protect;

import com.velmetia.config.RaidConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public final class StructureProtection {
    public static final TagKey<Structure> PROTECTED_STRUCTURES =
            TagKey.m_203882_(Registries.f_256944_, new ResourceLocation("mti", "worldgen_protected"));

    public static final TagKey<Block> DECORATION_ALLOWED =
            TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("mti", "chamber_decoration_allowed"));

    // Per-thread nesting depth of feature placement.
    private static final ThreadLocal<int[]> FEATURE_DEPTH = ThreadLocal.withInitial(() -> new int[1]);
    private static final ThreadLocal<ChunkBoxCache> CACHE = ThreadLocal.withInitial(ChunkBoxCache::new);

    private StructureProtection() {
    }

    public static void beginFeature() {
        FEATURE_DEPTH.get()[0]++;
    }

    public static void endFeature() {
        int[] d = FEATURE_DEPTH.get();
        // Clamped at zero so an unmatched end call cannot drive the depth negative and make later
        // begin calls look unnested.
        d[0] = Math.max(0, d[0] - 1);
    }

    /**
     * Clears any depth left behind on this thread, for example by a feature that threw before its
     * end call.
     */
    public static void resetFeatureDepth() {
        FEATURE_DEPTH.get()[0] = 0;
    }

    public static boolean placingFeature() {
        return FEATURE_DEPTH.get()[0] > 0;
    }

    /**
     * Returns true only when the block must not be placed. For an allowed decoration block, the
     * result is false on an air position and true on an occupied one. For any other block, it is
     * true anywhere inside a protected box.
     */
    public static boolean protects(WorldGenLevel level, BlockPos pos, BlockState placing) {
        if (!placingFeature() || !RaidConfig.protectTrialChambers()) {
            return false;
        }
        // May trigger chunk lookups, so the cheap depth and config checks run first.
        List<BoundingBox> boxes = boxesFor(level, pos);
        if (boxes.isEmpty()) {
            return false;
        }
        for (BoundingBox box : boxes) {
            if (box.m_71051_(pos)) {
                // Allowed decoration blocks may only fill empty (air) positions inside a protected piece.
                return !placing.m_204336_(DECORATION_ALLOWED) || !level.m_8055_(pos).m_60795_();
            }
        }
        return false;
    }

    private static List<BoundingBox> boxesFor(WorldGenLevel level, BlockPos pos) {
        ServerLevel owner = level.m_6018_();
        // The key is a packed chunk position, later unpacked by new ChunkPos(key) in collect.
        long key = ChunkPos.m_45589_(
                SectionPos.m_123171_(pos.m_123341_()),
                SectionPos.m_123171_(pos.m_123343_()));

        ChunkBoxCache cache = CACHE.get();
        List<BoundingBox> cached = cache.get(owner, key);
        if (cached != null) {
            return cached;
        }

        // One-element array so collect can report a missing chunk back while still returning its
        // list.
        boolean[] complete = {true};
        List<BoundingBox> boxes = collect(level, owner, new ChunkPos(key), complete);
        if (complete[0]) {
            // a list that misses a start chunk outside this generation region is not kept
            cache.put(key, boxes);
        }
        return boxes;
    }

    /** Small LRU of protected piece boxes per chunk, reset whenever the owning level changes. */
    private static final class ChunkBoxCache {
        /**
         * Shared empty reference, so the first get on a thread always sees a mismatch and takes
         * ownership.
         */
        private static final WeakReference<ServerLevel> NO_OWNER = new WeakReference<>(null);

        private WeakReference<ServerLevel> owner = NO_OWNER;

        /**
         * Access order plus removeEldestEntry makes this an LRU. Inserting a 65th key drops the
         * least recently read or written one.
         */
        private final java.util.Map<Long, List<BoundingBox>> boxes = new java.util.LinkedHashMap<>(32, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(java.util.Map.Entry<Long, List<BoundingBox>> eldest) {
                return size() > 64;
            }
        };

        List<BoundingBox> get(ServerLevel level, long key) {
            // Compared by identity. A different level clears every entry and returns null, and the
            // caller then rebuilds and stores under the new owner.
            if (owner.get() != level) {
                boxes.clear();
                owner = new WeakReference<>(level);
                return null;
            }
            return boxes.get(key);
        }

        void put(long key, List<BoundingBox> value) {
            boxes.put(key, value);
        }
    }

    /**
     * Sets complete[0] to false when the chunk itself or any referenced start chunk cannot be
     * fetched without forcing it.
     */
    private static List<BoundingBox> collect(WorldGenLevel level, ServerLevel owner, ChunkPos at, boolean[] complete) {
        ChunkAccess chunk = level.m_6522_(at.f_45578_, at.f_45579_, ChunkStatus.f_62315_, false);
        if (chunk == null) {
            complete[0] = false;
            return List.of();
        }

        Registry<Structure> registry = owner.m_9598_().m_175515_(Registries.f_256944_);
        List<BoundingBox> boxes = new ArrayList<>();

        for (var entry : chunk.m_6633_().entrySet()) {
            if (isProtected(registry, entry.getKey())) {
                addPieces(boxes, entry.getValue());
            }
        }

        // Each reference entry holds packed positions of the chunks that own the starts. Pieces
        // are read from those chunks because this chunk has no start of its own for them.
        for (var entry : chunk.m_62769_().entrySet()) {
            if (!isProtected(registry, entry.getKey())) {
                continue;
            }
            for (var it = entry.getValue().iterator(); it.hasNext();) {
                long packed = it.next();
                ChunkPos start = new ChunkPos(packed);
                ChunkAccess startChunk = level.m_6522_(start.f_45578_, start.f_45579_, ChunkStatus.f_62315_, false);
                if (startChunk != null) {
                    addPieces(boxes, startChunk.m_213652_(entry.getKey()));
                } else {
                    complete[0] = false;
                }
            }
        }

        // Returns an unmodifiable list, so a cached list cannot be altered by a caller.
        return boxes.isEmpty() ? List.of() : List.copyOf(boxes);
    }

    private static void addPieces(List<BoundingBox> boxes, StructureStart start) {
        // A null start or one whose m_73603_ is false contributes no boxes.
        if (start == null || !start.m_73603_()) {
            return;
        }
        for (StructurePiece piece : start.m_73602_()) {
            boxes.add(piece.m_73547_());
        }
    }

    private static boolean isProtected(Registry<Structure> registry, Structure structure) {
        // Tag membership is checked on the registry holder for the structure.
        return registry.m_263177_(structure).m_203656_(PROTECTED_STRUCTURES);
    }
}
