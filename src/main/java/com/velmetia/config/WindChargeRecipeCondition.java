/*
 * Implements a Forge recipe condition whose result depends only on two static flags read at test
 * time, with a serializer that stores nothing in JSON and rebuilds a fresh instance on read;
 * condition and serializer report the same ID, under which recipe JSON names the condition.
 */
package com.velmetia.config;

import com.google.gson.JsonObject;
import com.velmetia.backport.BackportContent;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

/**
 * Gates MTI's wind charge recipe: enabled while the backport content is active, or while Modern
 * Content Backport's modern recipes are not switched off.
 */
public final class WindChargeRecipeCondition implements ICondition {

    public static final ResourceLocation ID = new ResourceLocation("mti", "wind_charge_recipe_enabled");

    public static boolean enabled() {
        return BackportContent.ACTIVE || !McbSwitches.modernRecipesOff();
    }

    @Override
    public ResourceLocation getID() {
        return ID;
    }

    @Override
    public boolean test(ICondition.IContext context) {
        // Ignores the context, so the result changes only with the two flags, not with loaded tags
        // or other recipe state.
        return enabled();
    }

    public static final class Serializer implements IConditionSerializer<WindChargeRecipeCondition> {

        @Override
        public void write(JsonObject json, WindChargeRecipeCondition condition) {
        }

        @Override
        public WindChargeRecipeCondition read(JsonObject json) {
            return new WindChargeRecipeCondition();
        }

        @Override
        public ResourceLocation getID() {
            return ID;
        }
    }
}
