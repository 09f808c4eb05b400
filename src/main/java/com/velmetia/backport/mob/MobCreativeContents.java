/*
 * Adds the backport's items to creative tabs as each tab is built: wind charges, the mace, the
 * copper nugget, breeze rods, the heavy core, two spawn eggs and four potions in several
 * containers. Each item is placed relative to an entry already in that tab. The potion helper adds
 * one stack per potion for a given container. The annotation subscribes the class to the mod bus
 * on its own, so the handler must check whether the backport is active.
 */
package com.velmetia.backport.mob;

import com.velmetia.backport.BackportContent;
import com.velmetia.backport.CopperIngredientContent;
import com.velmetia.backport.effect.ModPotions;
import com.velmetia.backport.mace.MaceContent;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = MobContent.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class MobCreativeContents {
    @SubscribeEvent
    public static void build(BuildCreativeModeTabContentsEvent e) {
        // If the backport is inactive, MobContent.register never attached the registers these
        // items come from.
        if (!BackportContent.ACTIVE) return;
        if (e.getTabKey() == CreativeModeTabs.f_256797_) {
            e.getEntries()
                    .putBefore(new ItemStack(Items.f_42411_), new ItemStack(ModItems.WIND_CHARGE.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            e.getEntries()
                    .putAfter(new ItemStack(Items.f_42713_), new ItemStack(MaceContent.MACE.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            potions(e, Items.f_42738_);
        } else if (e.getTabKey() == CreativeModeTabs.f_256968_) {
            // The nugget is added only when CopperIngredientContent reports owning it, and it is
            // looked up by that class's ID in the item registry.
            if (CopperIngredientContent.ownsNugget())
                e.getEntries()
                        .putAfter(new ItemStack(Items.f_151049_), new ItemStack(ForgeRegistries.ITEMS.getValue(CopperIngredientContent.ID)), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            e.getEntries()
                    .putAfter(new ItemStack(Items.f_42585_), new ItemStack(ModItems.BREEZE_ROD.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            // The breeze rod placed by the previous call is the anchor here, so these two calls
            // must stay in this order.
            e.getEntries()
                    .putAfter(new ItemStack(ModItems.BREEZE_ROD.get()), new ItemStack(MaceContent.HEAVY_CORE_ITEM.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        } else if (e.getTabKey() == CreativeModeTabs.f_256869_) {
            e.getEntries()
                    .putBefore(new ItemStack(Items.f_42584_), new ItemStack(ModItems.WIND_CHARGE.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        } else if (e.getTabKey() == CreativeModeTabs.f_256731_) {
            e.getEntries()
                    .putAfter(new ItemStack(Items.f_42549_), new ItemStack(ModItems.BOGGED_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            // Chained the same way: the breeze egg lands right after the bogged egg, which must be
            // inserted first.
            e.getEntries()
                    .putAfter(new ItemStack(ModItems.BOGGED_SPAWN_EGG.get()), new ItemStack(ModItems.BREEZE_SPAWN_EGG.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        } else if (e.getTabKey() == CreativeModeTabs.f_256839_) {
            // Three containers share this tab; each call adds all four potions in that container.
            potions(e, Items.f_42589_);
            potions(e, Items.f_42736_);
            potions(e, Items.f_42739_);
        }
    }

    /**
     * For each potion, takes the stack PotionUtils.m_43549_ returns for a fresh container stack
     * and adds it through m_246342_ unless the tab's entries already contain it.
     */
    private static void potions(BuildCreativeModeTabContentsEvent e, Item container) {
        for (Potion potion :
                new Potion[] {
                    ModPotions.WIND_CHARGED.get(),
                    ModPotions.WEAVING.get(),
                    ModPotions.OOZING.get(),
                    ModPotions.INFESTED.get()
                }) {
            ItemStack stack = PotionUtils.m_43549_(new ItemStack(container), potion);
            if (!e.getEntries().contains(stack)) e.m_246342_(stack);
        }
    }
}
