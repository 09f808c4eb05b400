/*
 * Edits two vanilla advancement JSON trees inside the loaded id-to-JSON map before they are used.
 * patch looks each advancement up and hands it to its own patcher, which checks the expected shape
 * first and only logs a warning and returns when it doesn't match. The effects patcher adds Trial
 * Omen, and Raid Omen when RaidConfig.modernRaidEntry() is true, to the effects-changed criterion.
 * The trim patcher adds recipe-crafted criteria for the Flow and Bolt templates and lists them in
 * the advancement's single requirement group. Every addition is guarded by a presence check, so
 * calling patch again changes nothing.
 */
package com.velmetia.advancement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velmetia.MTI;
import com.velmetia.config.RaidConfig;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class TrialAdvancementPatches {
    private static final ResourceLocation ALL_EFFECTS = new ResourceLocation("minecraft", "nether/all_effects");
    private static final ResourceLocation ANY_TRIM = new ResourceLocation("minecraft", "adventure/trim_with_any_armor_pattern");
    private static final String TRIAL_OMEN = "minecraft:trial_omen";
    private static final String RAID_OMEN = "minecraft:raid_omen";
    private static final String FLOW_RECIPE = "minecraft:flow_armor_trim_smithing_template_smithing_trim";
    private static final String BOLT_RECIPE = "minecraft:bolt_armor_trim_smithing_template_smithing_trim";
    /**
     * Criterion names are the prefix plus the full recipe id, e.g.
     * "armor_trimmed_minecraft:flow_armor_trim_smithing_template_smithing_trim".
     */
    private static final String FLOW_CRITERION = "armor_trimmed_" + FLOW_RECIPE;
    private static final String BOLT_CRITERION = "armor_trimmed_" + BOLT_RECIPE;

    /**
     * A missing id makes Map.get return null, which each patcher handles itself.
     */
    public static void patch(Map<ResourceLocation, JsonElement> advancements) {
        patchAllEffects(advancements.get(ALL_EFFECTS));
        patchAnyTrim(advancements.get(ANY_TRIM));
    }

    static void patchAllEffects(JsonElement rootElement) {
        // Both functions mutate the map's own nested JsonElement references in place.
        // If either vanilla structure is absent, leave the other patch intact and
        // never replace datapack/resource-pack advancement data wholesale.
        if (rootElement == null || !rootElement.isJsonObject()) {
            MTI.LOGGER.warn("[MTI] {} is absent or not an object; Trial/Raid Omen cannot be merged into that advancement", ALL_EFFECTS);
            return;
        }
        JsonObject root = rootElement.getAsJsonObject();
        // The criterion object is fetched apart from the deeper effects object so its trigger can
        // be checked before anything is added.
        JsonObject criterion = objectPath(root, "criteria", "all_effects");
        JsonObject effects = objectPath(root, "criteria", "all_effects", "conditions", "effects");
        if (effects == null || criterion == null || !isString(criterion.get("trigger"), "minecraft:effects_changed")) {
            MTI.LOGGER.warn("[MTI] {} has an unfamiliar shape; leaving it untouched rather than replacing datapack criteria", ALL_EFFECTS);
            return;
        }
        // The has check keeps any conditions a datapack already set for the effect.
        if (!effects.has(TRIAL_OMEN)) effects.add(TRIAL_OMEN, new JsonObject());
        if (RaidConfig.modernRaidEntry() && !effects.has(RAID_OMEN)) effects.add(RAID_OMEN, new JsonObject());
    }

    static void patchAnyTrim(JsonElement rootElement) {
        if (rootElement == null || !rootElement.isJsonObject()) {
            MTI.LOGGER.warn("[MTI] {} is absent or not an object; Flow/Bolt cannot be merged into Crafting a New Look", ANY_TRIM);
            return;
        }
        JsonObject root = rootElement.getAsJsonObject();
        JsonObject criteria = childObject(root, "criteria");
        JsonArray requirements = childArray(root, "requirements");
        // Minecraft treats the outer requirements array as AND and each inner array as OR, so
        // exactly one inner array means any listed criterion completes the advancement; other
        // layouts are left alone.
        if (criteria == null || requirements == null || requirements.size() != 1 || !requirements.get(0).isJsonArray()) {
            MTI.LOGGER.warn("[MTI] {} has non-vanilla requirement topology; leaving it untouched", ANY_TRIM);
            return;
        }
        JsonArray any = requirements.get(0).getAsJsonArray();
        addRecipeCriterion(criteria, any, FLOW_CRITERION, FLOW_RECIPE);
        addRecipeCriterion(criteria, any, BOLT_CRITERION, BOLT_RECIPE);
    }

    /**
     * The criterion body and the requirement entry are checked separately, so a criterion that
     * already exists but isn't listed still gets added to the group.
     */
    private static void addRecipeCriterion(JsonObject criteria, JsonArray requirements, String criterion, String recipe) {
        if (!criteria.has(criterion)) {
            JsonObject conditions = new JsonObject();
            conditions.addProperty("recipe_id", recipe);
            JsonObject body = new JsonObject();
            body.addProperty("trigger", "minecraft:recipe_crafted");
            body.add("conditions", conditions);
            criteria.add(criterion, body);
        }
        if (!containsString(requirements, criterion)) requirements.add(criterion);
    }

    private static boolean isString(JsonElement element, String value) {
        // Requiring a string primitive keeps a numeric or boolean trigger from matching through
        // getAsString coercion.
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && value.equals(element.getAsString());
    }

    private static boolean containsString(JsonArray array, String value) {
        // Non-string entries are skipped instead of being coerced.
        for (JsonElement e : array)
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && value.equals(e.getAsString()))
                return true;
        return false;
    }

    /**
     * Returns null as soon as any key is missing or not an object; an empty path returns root
     * itself.
     */
    private static JsonObject objectPath(JsonObject root, String... path) {
        JsonObject cursor = root;
        for (String key : path) {
            cursor = childObject(cursor, key);
            if (cursor == null) return null;
        }
        return cursor;
    }

    private static JsonObject childObject(JsonObject parent, String key) {
        JsonElement e = parent.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonArray childArray(JsonObject parent, String key) {
        JsonElement e = parent.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    /**
     * Only static methods are used, so no instance is needed.
     */
    private TrialAdvancementPatches() {}
}
