/*
 * Checks the mti recipe conditions by parsing a minimal recipe JSON and asking
 * CraftingHelper.processConditions whether it loads. With defaults, all three conditions pass.
 * With maceRecipe, modernRecipes and the other mod's modern-recipes switch off, the first two fail
 * while the wind charge condition still passes. Settings and switch are restored in finally.
 */
package com.velmetia.config;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class RecipeConditionsTest {
    static boolean loads(String condition) {
        // For "mti:modern_recipes" the JSON is a crafting_shapeless recipe whose conditions array
        // holds only {"type":"mti:modern_recipes"}, with no other fields.
        JsonObject recipe = JsonParser.parseString("{\"type\":\"minecraft:crafting_shapeless\",\"conditions\":[{\"type\":\"" + condition + "\"}]}").getAsJsonObject();
        return CraftingHelper.processConditions(recipe, "conditions", ICondition.IContext.EMPTY);
    }

    @Test
    void eachConditionIsReadFromRecipeJsonAndFollowsItsConfig() throws Exception {
        Launcher.start();
        ConfigSetting mace = RaidConfigTest.setting("maceRecipe"), modern = RaidConfigTest.setting("modernRecipes");
        assertTrue(loads("mti:mace_recipe_needed") && loads("mti:modern_recipes") && loads("mti:wind_charge_recipe_enabled"));
        mace.commit(false);
        modern.commit(false);
        McbSwitches.setForTest("features.enableModernRecipes", false);
        try {
            assertFalse(loads("mti:mace_recipe_needed"));
            assertFalse(loads("mti:modern_recipes"));
            assertTrue(loads("mti:wind_charge_recipe_enabled"), "with MTI's backport content active, MCB's switch does not matter");
        } finally {
            mace.commit(true);
            modern.commit(true);
            McbSwitches.setForTest("features.enableModernRecipes", null);
        }
    }
}
