/*
 * Adds a nugget item under the minecraft namespace only when no item already holds that id, and
 * records in the static ownsNugget flag whether it did. register hooks a lowest-priority
 * RegisterEvent listener, and that listener sets the flag. The Needed recipe condition and
 * ownsNugget() read the flag later, so their answers only mean something after item registration
 * has run.
 */
package com.velmetia.backport;

import com.google.gson.JsonObject;
import com.velmetia.config.MaceRecipeCondition;
import com.velmetia.config.ModernRecipesCondition;
import com.velmetia.config.WindChargeRecipeCondition;
import com.velmetia.copper.CopperBlocks;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Registers a plain {@code minecraft:copper_nugget} item when no other mod provides one,
 * plus a recipe condition that tells whether this mod owns it.
 */
public final class CopperIngredientContent {
    public static final ResourceLocation ID = new ResourceLocation("minecraft", "copper_nugget");
    /**
     * Only registerItem writes this, and nothing resets it. It stays false when backport content
     * is off, when CopperBlocks.CAB is set, or when another item already uses ID.
     */
    private static boolean ownsNugget;

    private CopperIngredientContent() {}

    public static void register(IEventBus modBus) {
        // The serializer is registered before the early return, so the condition id is known in
        // every setup. When the item is skipped, Needed.test simply gives false.
        CraftingHelper.register(new Needed.Serializer());
        CraftingHelper.register(MaceRecipeCondition.SERIALIZER);
        CraftingHelper.register(new WindChargeRecipeCondition.Serializer());
        CraftingHelper.register(new ModernRecipesCondition.Serializer());
        if (!BackportContent.ACTIVE || CopperBlocks.CAB) {
            return;
        }
        // LOWEST priority makes this listener run after the other listeners on the same bus.
        modBus.addListener(EventPriority.LOWEST, CopperIngredientContent::registerItem);
    }

    private static void registerItem(RegisterEvent event) {
        // RegisterEvent fires once for each registry, so every registry other than items is
        // ignored.
        if (!event.getRegistryKey().equals(ForgeRegistries.ITEMS.getRegistryKey())) {
            return;
        }
        // If any item already holds ID, nothing is registered and ownsNugget stays false.
        if (ForgeRegistries.ITEMS.containsKey(ID)) {
            return;
        }
        event.register(ForgeRegistries.ITEMS.getRegistryKey(), ID, CopperNuggetItem::new);
        ownsNugget = true;
    }

    public static boolean ownsNugget() {
        return ownsNugget;
    }

    /** Plain item with no behaviour of its own. */
    public static final class CopperNuggetItem extends Item {
        private CopperNuggetItem() {
            super(new Item.Properties());
        }
    }

    /** Recipe condition that holds only when this mod registered the nugget. */
    public static final class Needed implements ICondition {
        private static final ResourceLocation CONDITION = new ResourceLocation("mti", "copper_nugget_needed");

        @Override
        public ResourceLocation getID() {
            return CONDITION;
        }

        @Override
        public boolean test(IContext context) {
            return ownsNugget;
        }

        /**
         * The condition has no fields: write emits nothing, and read ignores the JSON and returns
         * a new Needed.
         */
        public static final class Serializer implements IConditionSerializer<Needed> {
            @Override
            public void write(JsonObject json, Needed condition) {}

            @Override
            public Needed read(JsonObject json) {
                return new Needed();
            }

            @Override
            public ResourceLocation getID() {
                return Needed.CONDITION;
            }
        }
    }

}
