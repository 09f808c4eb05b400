/*
 * Checks TrialAdvancementPatches.patch against hand-built advancement JSON. The first test builds
 * a shape that the test treats as the vanilla all-effects and any-trim advancements; that shape
 * must gain two omen effects and two trim criteria exactly once, even when patched twice. The
 * second test uses another trigger and two requirement groups; that map must stay equal to a copy
 * built the same way and never patched.
 */
package com.velmetia.advancement;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class TrialAdvancementPatchesTest {
    static final ResourceLocation ALL_EFFECTS = new ResourceLocation("nether/all_effects"), ANY_TRIM = new ResourceLocation("adventure/trim_with_any_armor_pattern");
    /**
     * The existing trim criterion's name; the patch is expected to put the new criteria beside it.
     */
    static final String HOST = "armor_trimmed_minecraft:host_armor_trim_smithing_template_smithing_trim";

    /**
     * effectsTrigger and trimRequirements are spliced into the JSON text, so callers switch
     * between a shape that should be patched and one that should not.
     */
    static Map<ResourceLocation, JsonElement> advancements(String effectsTrigger, String trimRequirements) {
        Map<ResourceLocation, JsonElement> map = new HashMap<>();
        map.put(ALL_EFFECTS, JsonParser.parseString("{\"criteria\":{\"all_effects\":{\"trigger\":\"" + effectsTrigger + "\",\"conditions\":{\"effects\":{\"minecraft:speed\":{}}}}},\"requirements\":[[\"all_effects\"]]}"));
        map.put(ANY_TRIM, JsonParser.parseString("{\"criteria\":{\"" + HOST + "\":{\"trigger\":\"minecraft:recipe_crafted\",\"conditions\":{\"recipe_id\":\"minecraft:host_armor_trim_smithing_template_smithing_trim\"}}},\"requirements\":" + trimRequirements + "}"));
        return map;
    }

    @Test
    void omensAndTrimsJoinVanillaShapedAdvancementsOnce() throws Exception {
        Launcher.start();
        Map<ResourceLocation, JsonElement> map = advancements("minecraft:effects_changed", "[[\"" + HOST + "\"]]");
        TrialAdvancementPatches.patch(map); // TrialAdvancementMixin, at the head of ServerAdvancementManager.apply
        // A second call on the already patched map; the set and string checks below fail if it
        // adds anything again.
        TrialAdvancementPatches.patch(map);
        JsonObject effects = map.get(ALL_EFFECTS).getAsJsonObject().getAsJsonObject("criteria").getAsJsonObject("all_effects").getAsJsonObject("conditions").getAsJsonObject("effects");
        // Set equality, so exactly these three keys: speed is kept and the two omens are added,
        // with no duplicates.
        assertEquals(java.util.Set.of("minecraft:speed", "minecraft:trial_omen", "minecraft:raid_omen"), effects.keySet());
        JsonObject trim = map.get(ANY_TRIM).getAsJsonObject();
        // Compared as serialized text, so order matters: the two new criteria are appended inside
        // the single existing group, flow before bolt.
        assertEquals("[[\"" + HOST + "\",\"armor_trimmed_minecraft:flow_armor_trim_smithing_template_smithing_trim\",\"armor_trimmed_minecraft:bolt_armor_trim_smithing_template_smithing_trim\"]]", trim.get("requirements").toString());
        assertEquals("minecraft:bolt_armor_trim_smithing_template_smithing_trim", trim.getAsJsonObject("criteria").getAsJsonObject("armor_trimmed_minecraft:bolt_armor_trim_smithing_template_smithing_trim").getAsJsonObject("conditions").get("recipe_id").getAsString());
    }

    @Test
    void anotherShapeIsLeftAlone() throws Exception {
        Launcher.start();
        // Built twice on purpose: before is a separate object that patch never touches, and
        // JsonElement equality compares content.
        Map<ResourceLocation, JsonElement> map = advancements("minecraft:inventory_changed", "[[\"" + HOST + "\"],[\"" + HOST + "\"]]");
        Map<ResourceLocation, JsonElement> before = advancements("minecraft:inventory_changed", "[[\"" + HOST + "\"],[\"" + HOST + "\"]]");
        TrialAdvancementPatches.patch(map);
        assertEquals(before, map);
    }
}
