/*
 * Checks decoding of the trial jigsaw structure through the codec registered under
 * mti:trial_jigsaw. It covers a full chamber with its optional fields, the defaults when those
 * fields are left out, the refusal of invalid values, and the padding record on its own. decode
 * adds or replaces one key in the base JSON before parsing, so each refusal changes exactly one
 * field. Launcher.start runs once before all tests so the type and its codec are registered.
 */
package com.velmetia.worldgen.jigsaw;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TrialJigsawStructureTest {
    static final String CHAMBER = """
            {"type": "mti:trial_jigsaw", "biomes": "#minecraft:has_structure/trial_chambers", "spawn_overrides": {},
             "step": "underground_structures", "terrain_adaptation": "encapsulate", "start_pool": "mti:trials/chamber/end",
             "size": 20, "use_expansion_hack": false, "max_distance_from_center": 116,
             "start_height": {"type": "minecraft:uniform", "min_inclusive": {"absolute": -40}, "max_inclusive": {"absolute": -20}},
             "start_jigsaw_name": "minecraft:bottom", "dimension_padding": 10, "liquid_settings": "ignore_waterlogging",
             "pool_aliases": [{"type": "minecraft:direct", "alias": "mti:trials/a", "target": "mti:trials/b"}]}""";

    /** Decodes through the structure type the started mod registered. */
    static DataResult<TrialJigsawStructure> decode(String json, String key, String value) {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        // JsonObject.add replaces a member of the same name, so one call both overrides a key and
        // adds a new one.
        if (key != null) o.add(key, JsonParser.parseString(value));
        // The registered type's codec parses the object; the cast in map fails if it decodes to
        // another class.
        return BuiltInRegistries.registry(Registries.f_256938_).m_7745_(new ResourceLocation("mti", "trial_jigsaw")).codec()
                .parse(JsonOps.INSTANCE, o).map(TrialJigsawStructure.class::cast);
    }

    @BeforeAll
    static void start() throws Exception {
        Launcher.start();
    }

    @Test
    void aTrialChamberDecodesWithIts121Fields() {
        TrialJigsawStructure chamber = decode(CHAMBER, null, null).result().orElseThrow();
        assertTrue(chamber.encapsulates());
        // A single number gives equal bottom and top padding, so 10 becomes (10, 10).
        assertEquals(new TrialDimensionPadding(10, 10), chamber.dimensionPadding());
        assertEquals(20, chamber.maxDepth());
        assertEquals(1, chamber.poolAliases().size());
        assertSame(TrialJigsaw.TRIAL_JIGSAW.get(), chamber.m_213658_());
        // With encapsulate the box grows by twelve on every side, so 0..1 becomes -12..13.
        assertEquals(new BoundingBox(-12, -12, -12, 13, 13, 13), chamber.m_226569_(new BoundingBox(0, 0, 0, 1, 1, 1)));
        JsonObject bare = JsonParser.parseString(CHAMBER).getAsJsonObject();
        // Removes the five optional fields so their defaults are what decodes.
        for (String optional : new String[] {"terrain_adaptation", "start_jigsaw_name", "dimension_padding", "liquid_settings", "pool_aliases"}) bare.remove(optional);
        TrialJigsawStructure defaults = decode(bare.toString(), "max_distance_from_center", "128").result().orElseThrow(); // no margin without adaptation
        assertFalse(defaults.encapsulates());
        assertEquals(TrialDimensionPadding.ZERO, defaults.dimensionPadding());
        assertTrue(defaults.poolAliases().isEmpty());
    }

    @Test
    void theChecksRefuseAnOversizeChamberOtherLiquidSettingsAndInvalidOptionalFields() {
        // With encapsulate, 116 decodes but 117 is refused against 128: the twelve-block margin
        // counts toward the limit, since 116 + 12 = 128, while without adaptation 128 itself is
        // accepted.
        assertRefused("max_distance_from_center", "117", "must not exceed 128");
        assertRefused("liquid_settings", "\"apply_waterlogging\"", "liquid_settings");
        assertRefused("terrain_adaptation", "\"sink\"", "terrain_adaptation");
        assertRefused("dimension_padding", "-1", "dimension_padding");
        assertRefused("start_jigsaw_name", "[]", "start_jigsaw_name");
        assertRefused("pool_aliases", "[{\"type\": \"minecraft:direct\", \"alias\": \"mti:trials/a\"}]", "pool_aliases");
        // This key is absent from the base JSON, yet an invalid value is still refused once it is
        // present.
        assertRefused("project_start_to_heightmap", "\"nowhere\"", "project_start_to_heightmap");
    }

    private static void assertRefused(String key, String value, String message) {
        // error() is present only when decoding fails; its message must name the field so the
        // cause can be told apart.
        String error = decode(CHAMBER, key, value).error().map(DataResult.PartialResult::message).orElse(null);
        assertNotNull(error, key + "=" + value + " must be refused");
        assertTrue(error.contains(message), error);
    }

    @Test
    void paddingDecodesFromANumberOrBothSidesAndBoundsTheStartPiece() {
        // A padding object with only top gives bottom 0.
        assertEquals(new TrialDimensionPadding(0, 5), TrialDimensionPadding.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"top\": 5}")).result().orElseThrow());
        // A negative side is refused.
        assertTrue(TrialDimensionPadding.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"bottom\": -1}")).error().isPresent());
        // Heights -64 and 320 with padding bottom 10 and top 20 give minY -64 + 10 = -54 and
        // maxYExclusive 320 - 20 = 300.
        LevelHeightAccessor level = new LevelHeightAccessor() {
            public int m_141937_() { return -64; }
            public int m_151558_() { return 320; }
        };
        TrialDimensionPadding padding = new TrialDimensionPadding(10, 20);
        assertEquals(-54, padding.minY(level));
        assertEquals(300, padding.maxYExclusive(level));
        // A start from y -54 to 299 fits exactly; the next two start one block too low at -55 and
        // reach the exclusive top at 300.
        assertFalse(padding.startTooClose(level, new BoundingBox(0, -54, 0, 9, 299, 9)));
        assertTrue(padding.startTooClose(level, new BoundingBox(0, -55, 0, 9, 0, 9)));
        assertTrue(padding.startTooClose(level, new BoundingBox(0, 0, 0, 9, 300, 9)));
        // Zero padding does not flag even a box reaching past both ends of the level.
        assertFalse(TrialDimensionPadding.ZERO.startTooClose(level, new BoundingBox(0, -100, 0, 9, 400, 9)));
    }
}
