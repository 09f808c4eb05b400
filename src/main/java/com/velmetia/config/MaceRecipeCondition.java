/*
 * Recipe condition that gates the Mace recipe on this mod's config and on whether the backport
 * content or MCB's recipe switch calls for it. Forge calls test, which defers to the static needed
 * method so other code can ask the same question. The condition carries no data, so the serializer
 * writes nothing and reads back a fresh instance.
 */
package com.velmetia.config;

import com.google.gson.JsonObject;
import com.velmetia.backport.BackportContent;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

/**
 * Recipe condition for the Mace recipe. It holds when the {@code maceRecipe} config is on and either the
 * backport content is active or Modern Content Backport has {@code enableModernRecipes} switched off.
 */
public final class MaceRecipeCondition implements ICondition {
	public static final ResourceLocation ID = new ResourceLocation("mti", "mace_recipe_needed");
	public static final Serializer SERIALIZER = new Serializer();

	@Override
	public ResourceLocation getID() { return ID; }

	@Override
	public boolean test(ICondition.IContext context) {
		return needed();
	}

	public static boolean needed() {
		// Example: maceRecipe on, BackportContent.ACTIVE false and enableModernRecipes left unset
		// gives false, because modernRecipesOff counts only an explicit false.
		return RaidConfig.maceRecipe() && (BackportContent.ACTIVE || McbSwitches.modernRecipesOff());
	}

	@Override
	public String toString() {
		return "mace_recipe_needed";
	}

	public static final class Serializer implements IConditionSerializer<MaceRecipeCondition> {
		@Override
		public void write(JsonObject json, MaceRecipeCondition value) {
			// no fields to serialize
		}

		@Override
		public MaceRecipeCondition read(JsonObject json) {
			return new MaceRecipeCondition();
		}

		@Override
		public ResourceLocation getID() {
			return MaceRecipeCondition.ID;
		}
	}
}
