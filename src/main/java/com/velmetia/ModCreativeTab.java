package com.velmetia;

import com.velmetia.item.OminousBottleItem;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.util.MutableHashedLinkedMap;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;

/**
 * Inserts all MTI items into vanilla creative tabs.
 *
 * Items go into the pre-existing vanilla tab entries rather than a custom tab.
 */
public final class ModCreativeTab {

    public static void onBuildContents(BuildCreativeModeTabContentsEvent event) {
        ResourceKey<CreativeModeTab> tab = event.getTabKey();

        if (tab == CreativeModeTabs.f_256788_) {
            addTuffGroup(event);
        } else if (tab == CreativeModeTabs.f_256791_) {
            event.m_246326_(ModBlocks.VAULT.get());
            event.m_246326_(ModBlocks.TRIAL_SPAWNER.get());
        } else if (tab == CreativeModeTabs.f_256968_) {
            event.m_246326_(ModItems.TRIAL_KEY.get());
            event.m_246326_(ModItems.OMINOUS_TRIAL_KEY.get());
            addTrimTemplates(event);
            addPotterySherds(event);
            // Banner patterns: flow after a vanilla pattern, guster after flow
            putAfter(event, Items.f_42725_,   ModItems.FLOW_BANNER_PATTERN.get());
            putAfter(event, ModItems.FLOW_BANNER_PATTERN.get(), ModItems.GUSTER_BANNER_PATTERN.get());
        } else if (tab == CreativeModeTabs.f_256839_) {
            // One ominous bottle per amplifier 0-4
            for (int level = OminousBottleItem.MIN_AMPLIFIER; level <= OminousBottleItem.MAX_AMPLIFIER; level++) {
                event.m_246342_(OminousBottleItem.setAmplifier(
                        new ItemStack(ModItems.OMINOUS_BOTTLE.get()), level));
            }
        } else if (tab == CreativeModeTabs.f_256869_) {
            // Append our discs
            event.m_246326_(ModItems.MUSIC_DISC_CREATOR.get());
            event.m_246326_(ModItems.MUSIC_DISC_CREATOR_MUSIC_BOX.get());
            event.m_246326_(ModItems.MUSIC_DISC_PRECIPICE.get());
        }
    }

    // -------------------------------------------------------------------------
    // Tuff group, in order:
    // tuff, tuff_stairs, tuff_slab, tuff_wall, chiseled_tuff,
    // polished_tuff, polished_tuff_stairs, polished_tuff_slab, polished_tuff_wall,
    // tuff_bricks, tuff_brick_stairs, tuff_brick_slab, tuff_brick_wall, chiseled_tuff_bricks
    // -------------------------------------------------------------------------

    private static void addTuffGroup(BuildCreativeModeTabContentsEvent event) {
        ItemLike[] group = {
                Blocks.f_152496_,
                ModBlocks.TUFF_STAIRS.get(),
                ModBlocks.TUFF_SLAB.get(),
                ModBlocks.TUFF_WALL.get(),
                ModBlocks.CHISELED_TUFF.get(),
                ModBlocks.POLISHED_TUFF.get(),
                ModBlocks.POLISHED_TUFF_STAIRS.get(),
                ModBlocks.POLISHED_TUFF_SLAB.get(),
                ModBlocks.POLISHED_TUFF_WALL.get(),
                ModBlocks.TUFF_BRICKS.get(),
                ModBlocks.TUFF_BRICK_STAIRS.get(),
                ModBlocks.TUFF_BRICK_SLAB.get(),
                ModBlocks.TUFF_BRICK_WALL.get(),
                ModBlocks.CHISELED_TUFF_BRICKS.get(),
        };

        // First entry placed after a vanilla anchor item, then chain with putAfter.
        // If that fails, fall back to accepting each item, which appends them
        // in order at the end of the tab.
        MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility> entries = event.getEntries();
        ItemStack anchor = new ItemStack(Items.f_151024_);
        ItemStack first = new ItemStack(group[0]);
        boolean placed = false;
        try {
            entries.putAfter(anchor, first, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            placed = true;
        } catch (Exception ignored) {
            // anchor not found — will fall back below
        }
        if (placed) {
            ItemStack prev = first;
            for (int i = 1; i < group.length; i++) {
                ItemStack curr = new ItemStack(group[i]);
                entries.putAfter(prev, curr, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
                prev = curr;
            }
        } else {
            // Fallback: add all blocks individually (they get appended in order at tab end)
            for (ItemLike item : group) event.m_246326_(item);
        }
    }

    // -------------------------------------------------------------------------
    // Trim templates: flow after a vanilla template, bolt after flow
    // -------------------------------------------------------------------------

    private static void addTrimTemplates(BuildCreativeModeTabContentsEvent event) {
        ItemStack flowTemplate   = new ItemStack(ModItems.FLOW_ARMOR_TRIM_SMITHING_TEMPLATE.get());
        ItemStack boltTemplate   = new ItemStack(ModItems.BOLT_ARMOR_TRIM_SMITHING_TEMPLATE.get());
        MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility> entries = event.getEntries();
        try {
            entries.putAfter(new ItemStack(Items.f_266114_),
                    flowTemplate, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            entries.putAfter(flowTemplate, boltTemplate, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        } catch (Exception ignored) {
            event.m_246342_(flowTemplate);
            event.m_246342_(boltTemplate);
        }
    }

    // -------------------------------------------------------------------------
    // Pottery sherds, each after a vanilla item
    // -------------------------------------------------------------------------

    private static void addPotterySherds(BuildCreativeModeTabContentsEvent event) {
        putAfter(event, Items.f_279616_, ModPotterySherds.FLOW.get());
        putAfter(event, Items.f_279584_, ModPotterySherds.GUSTER.get());
        putAfter(event, Items.f_279528_, ModPotterySherds.SCRAPE.get());
    }

    // -------------------------------------------------------------------------
    // Helper
    // -------------------------------------------------------------------------

    private static void putAfter(BuildCreativeModeTabContentsEvent event, ItemLike anchor, ItemLike item) {
        try {
            event.getEntries().putAfter(
                    new ItemStack(anchor), new ItemStack(item),
                    CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        } catch (Exception ignored) {
            event.m_246326_(item);
        }
    }

    private ModCreativeTab() {}
}
