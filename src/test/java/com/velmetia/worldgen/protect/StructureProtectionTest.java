/*
 * Checks that StructureProtection refuses a feature's block write into a piece of a structure in
 * the protected tag, and only between beginFeature and endFeature. Two chambers decoded from the
 * same JSON are registered and only one is tagged. Their starts sit in chunk 0, with references
 * added from chunks 1 and 3. Positions inside, beside and outside the pieces are then asked about.
 * Decoration may be placed into air but not over an existing block, and switching the option off
 * or ending the feature stops the protection.
 */
package com.velmetia.worldgen.protect;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.velmetia.config.RaidConfig;
import com.velmetia.worldgen.jigsaw.TrialJigsaw;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class StructureProtectionTest {
    static final String CHAMBER = """
            {"biomes": [], "spawn_overrides": {}, "step": "underground_structures", "start_pool": "mti:trials/chamber/end", "size": 20,
             "start_height": {"absolute": -30}, "use_expansion_hack": false, "max_distance_from_center": 116}""";

    static <T> T registered(Registry<T> registry, String id, T value) {
        return registry.m_7804_(new ResourceLocation(id)) ? registry.m_7745_(new ResourceLocation(id)) : Registry.m_122965_(registry, new ResourceLocation(id), value);
    }

    /**
     * Both chambers decode the same JSON through the trial jigsaw codec, so only the tag tells
     * them apart.
     */
    static Structure chamber(String id) {
        return registered(BuiltInRegistries.registry(Registries.f_256944_), id,
                TrialJigsaw.TRIAL_JIGSAW.get().codec().parse(JsonOps.INSTANCE, JsonParser.parseString(CHAMBER)).result().orElseThrow());
    }

    static StructureStart start(BoundingBox box) {
        return new StructureStart(new PiecesContainer(List.of(new StructurePiece(box))));
    }

    @Test
    void aFeatureCannotWriteIntoAProtectedPieceButMayDecorateItsAir() throws Exception {
        Launcher.start();
        Block lichen = registered(BuiltInRegistries.registry(Registries.f_256747_), "minecraft:glow_lichen", new Block(BlockBehaviour.Properties.m_284310_()));
        Structure chamber = chamber("mti:test/chamber"), other = chamber("mti:test/not_protected");
        ServerLevel level = new MinecraftServer(7L).m_129783_();
        MappedRegistry<Structure> structures = BuiltInRegistries.registry(Registries.f_256944_);
        assertFalse(structures.m_263177_(chamber).m_203656_(StructureProtection.PROTECTED_STRUCTURES), "the mod ships no structure to protect");
        structures.bindTag(StructureProtection.PROTECTED_STRUCTURES, List.of(new ResourceLocation("mti:test/chamber")));
        // The tagged chamber's piece spans x 0 to 20 and y -40 to -30; the untagged one in the
        // same chunk spans y 0 to 10.
        level.m_6522_(0, 0, ChunkStatus.f_62315_, true).setStart(chamber, start(new BoundingBox(0, -40, 0, 20, -30, 10)));
        level.m_6522_(0, 0, ChunkStatus.f_62315_, true).setStart(other, start(new BoundingBox(0, 0, 0, 10, 10, 10)));
        // x 18 lies in chunk 1 (x 16 to 31), so it reaches the chamber piece only through this
        // reference back to chunk 0's start.
        level.m_6522_(1, 0, ChunkStatus.f_62315_, true).addReference(chamber, ChunkPos.m_45589_(0, 0));
        // x 50 lies in chunk 3 (x 48 to 63), whose reference points at chunk 4 before any start
        // exists there.
        level.m_6522_(3, 0, ChunkStatus.f_62315_, true).addReference(chamber, ChunkPos.m_45589_(4, 0));
        BlockPos inside = new BlockPos(5, -35, 5), reachingIn = new BlockPos(18, -35, 5);
        BlockState tuff = Blocks.f_152496_.m_49966_(), decoration = lichen.m_49966_();

        // Outside beginFeature and endFeature nothing is protected, even inside the tagged piece.
        assertFalse(StructureProtection.protects(level, inside, tuff), "no feature is being placed");
        StructureProtection.beginFeature();
        try {
            assertTrue(StructureProtection.protects(level, inside, tuff));
            assertTrue(StructureProtection.protects(level, reachingIn, tuff), "a piece of a start in another chunk");
            assertFalse(StructureProtection.protects(level, inside, decoration), "decoration into air");
            // Placing tuff at the position turns the next lichen placement into one over a block.
            level.m_46597_(inside, tuff);
            assertTrue(StructureProtection.protects(level, inside, decoration), "decoration over a block");
            // y -29 is one above the piece's top of -30.
            assertFalse(StructureProtection.protects(level, new BlockPos(5, -29, 5), tuff), "outside the piece");
            assertFalse(StructureProtection.protects(level, new BlockPos(5, 5, 5), tuff), "a piece of a structure not tagged");
            // x 40 is in chunk 2, which has no starts or references.
            assertFalse(StructureProtection.protects(level, new BlockPos(40, -35, 5), tuff), "a chunk without structures");
            BlockPos fromLaterStart = new BlockPos(50, -35, 5);
            // The answer is ignored; this only makes the position be asked about once before chunk
            // 4's start exists.
            StructureProtection.protects(level, fromLaterStart, tuff);
            level.m_6522_(4, 0, ChunkStatus.f_62315_, true).setStart(chamber, start(new BoundingBox(48, -40, 0, 70, -30, 10)));
            // The start added afterwards must still be found, so the earlier question does not fix
            // the answer for this position.
            assertTrue(StructureProtection.protects(level, fromLaterStart, tuff), "a start chunk outside the region when first asked");
            // The option override off turns protection off even inside a feature.
            RaidConfig.setProtectTrialChambersForTest(false);
            assertFalse(StructureProtection.protects(level, reachingIn, tuff), "the option off");
        } finally {
            // Null clears the override and endFeature closes the feature even if an assertion
            // above fails.
            RaidConfig.setProtectTrialChambersForTest(null);
            StructureProtection.endFeature();
        }
        // After endFeature the chunk 1 position is no longer protected, with the option override
        // already cleared.
        assertFalse(StructureProtection.protects(level, reachingIn, tuff), "the feature is done");
    }
}
