/*
 * Adds two brewing recipes for each added potion during common setup. With the reagent,
 * Potions.f_43599_ turns into Potions.f_43600_, and Potions.f_43602_ turns into the added potion.
 * Each recipe is a PotionMix, which accepts only the three carrier items checked by
 * isPotionCarrier. A PotionMix resolves its reagent and its result through suppliers each time it
 * is tested.
 */
package com.velmetia.backport.effect;

import com.velmetia.backport.BackportContent;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Brewing recipes for the added potions, one reagent per potion.
 */
public final class ModPotionBrewing {
    private ModPotionBrewing() {}

    public static void commonSetup(final FMLCommonSetupEvent event) {
        if (!BackportContent.ACTIVE) {
            return;
        }
        // enqueueWork defers the recipe additions to the main thread instead of running them on
        // the parallel setup threads.
        event.enqueueWork(() -> {
            // The item is looked up by name each time the supplier runs, so the reagent is
            // whatever the item registry holds under breeze_rod at that moment.
            addStartMix(() -> ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "breeze_rod")), ModPotions.WIND_CHARGED);
            addStartMix(() -> Items.f_41863_, ModPotions.WEAVING);
            addStartMix(() -> Items.f_42204_, ModPotions.OOZING);
            addStartMix(() -> Items.f_41905_, ModPotions.INFESTED);
        });
    }

    private static void addStartMix(Supplier<Item> reagent, RegistryObject<Potion> result) {
        BrewingRecipeRegistry.addRecipe(new PotionMix(reagent, Potions.f_43599_, () -> Potions.f_43600_));
        BrewingRecipeRegistry.addRecipe(new PotionMix(reagent, Potions.f_43602_, result::get));
    }

    private static boolean isPotionCarrier(ItemStack stack) {
        Item item = stack.m_41720_();
        return item == Items.f_42589_ || item == Items.f_42736_ || item == Items.f_42739_;
    }

    private record PotionMix(Supplier<Item> reagent, Potion from, Supplier<Potion> to) implements IBrewingRecipe {
        @Override
        public boolean isInput(ItemStack stack) {
            // The stack's potion is compared with from by reference, not by equals.
            return ModPotionBrewing.isPotionCarrier(stack) && PotionUtils.m_43579_(stack) == from;
        }

        @Override
        public boolean isIngredient(ItemStack stack) {
            return stack.m_41720_() == reagent.get();
        }

        @Override
        public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
            // Both checks run again here. The output keeps the input's item, so the carrier kind
            // is preserved; any other input gives ItemStack.f_41583_.
            if (isInput(input) && isIngredient(ingredient)) {
                return PotionUtils.m_43549_(new ItemStack(input.m_41720_()), to.get());
            }
            return ItemStack.f_41583_;
        }
    }
}
