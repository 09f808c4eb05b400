/*
 * Recipe condition that keeps a recipe only while RaidConfig.modernRecipes is on. It takes no
 * parameters, so its serializer writes nothing and read always builds a fresh instance.
 */
package com.velmetia.config;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

/**
 * Recipe condition that holds while the {@code modernRecipes} config is on. Checked when the data pack loads.
 */
public final class ModernRecipesCondition implements ICondition {
	public static final ResourceLocation ID = new ResourceLocation("mti", "modern_recipes");

	@Override
	public ResourceLocation getID() { return ID; }

	@Override
	public boolean test(IContext context) {
		// The config is read on every call, so the result follows the value in effect whenever the
		// conditions are evaluated.
		return RaidConfig.modernRecipes();
	}

	public static final class Serializer implements IConditionSerializer<ModernRecipesCondition> {
		@Override
		public void write(JsonObject json, ModernRecipesCondition condition) {
			// no fields to serialize
		}

		@Override
		public ModernRecipesCondition read(JsonObject json) {
			return new ModernRecipesCondition();
		}

		@Override
		public ResourceLocation getID() {
			return ModernRecipesCondition.ID;
		}
	}
}
