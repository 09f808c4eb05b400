/*
 * Reacts to axe tool events on copper blocks and places the mod's copper blocks and items into
 * creative tabs, returning at once in both entry points unless CopperBlocks.ACTIVE is set. Tool
 * events are answered by looking the clicked state up in CopperWeathering. Tab building anchors
 * groups of stacks behind existing vanilla entries through after(), which makes each inserted
 * stack the anchor for the next. vanillaCopper and vanillaCutSlab choose the anchor for each
 * weathering stage and wax flag, and family() and stack() build the stacks from CopperBlocks.get.
 */
package com.velmetia.copper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * <p>Axe scraping and wax removal for the copper blocks, and their creative mode tab
 * entries.</p>
 */
@Mod.EventBusSubscriber(modid = "mti")
public final class CopperInteractions {

    @SubscribeEvent
    public static void onToolModification(BlockEvent.BlockToolModificationEvent event) {
        if (!CopperBlocks.ACTIVE) return;
        // When CopperWeathering has no mapping for the state, the Optional is empty and the final
        // state is left as the event already had it.
        if (event.getToolAction() == ToolActions.AXE_SCRAPE) {
            CopperWeathering.previous(event.getState()).ifPresent(event::setFinalState);
        } else if (event.getToolAction() == ToolActions.AXE_WAX_OFF) {
            CopperWeathering.unwaxed(event.getState()).ifPresent(event::setFinalState);
        }
    }

    /**
     * Maps each stage and wax flag to a fixed block from Blocks that serves as an anchor in the
     * building tab; the switch covers all four stages, so it needs no default.
     */
    private static Block vanillaCopper(WeatheringCopper.WeatherState stage, boolean waxed) {
        return switch (stage) {
            case UNAFFECTED -> waxed ? Blocks.f_152571_ : Blocks.f_152504_;
            case EXPOSED -> waxed ? Blocks.f_152573_ : Blocks.f_152503_;
            case WEATHERED -> waxed ? Blocks.f_152572_ : Blocks.f_152502_;
            case OXIDIZED -> waxed ? Blocks.f_152574_ : Blocks.f_152501_;
        };
    }

    /**
     * Same shape as vanillaCopper, giving the anchor that bars, door, trapdoor, bulb and chain
     * follow for each stage and wax flag.
     */
    private static Block vanillaCutSlab(WeatheringCopper.WeatherState stage, boolean waxed) {
        return switch (stage) {
            case UNAFFECTED -> waxed ? Blocks.f_152586_ : Blocks.f_152570_;
            case EXPOSED -> waxed ? Blocks.f_152585_ : Blocks.f_152569_;
            case WEATHERED -> waxed ? Blocks.f_152584_ : Blocks.f_152568_;
            case OXIDIZED -> waxed ? Blocks.f_152583_ : Blocks.f_152567_;
        };
    }

    // Inserts the stacks one after another behind the anchor; if the anchor is not in
    // the tab, its stacks are skipped.
    private static void after(BuildCreativeModeTabContentsEvent event, ItemLike anchor, List<ItemStack> stacks) {
        ItemStack at = new ItemStack(anchor);
        if (!event.getEntries().contains(at)) return;
        for (ItemStack stack : stacks) {
            event.getEntries().putAfter(at, stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            // Moving the anchor to the stack just placed keeps the list order; putting every stack
            // right after the original anchor would reverse it, so [A, B] would end up as B, A.
            at = stack;
        }
    }

    /**
     * Unwaxed stacks come first and then waxed ones, each in CopperBlocks.STAGES order; any
     * combination for which CopperBlocks.get returns Blocks.f_152587_ is left out.
     */
    private static List<ItemStack> family(CopperBlocks.Family family) {
        List<ItemStack> out = new ArrayList<>();
        for (boolean waxed : new boolean[]{false, true})
            for (WeatheringCopper.WeatherState stage : CopperBlocks.STAGES)
                if (CopperBlocks.get(family, stage, waxed) != Blocks.f_152587_)
                    out.add(new ItemStack(CopperBlocks.get(family, stage, waxed)));
        return out;
    }

    private static ItemStack stack(CopperBlocks.Family family, WeatheringCopper.WeatherState stage, boolean waxed) {
        return new ItemStack(CopperBlocks.get(family, stage, waxed));
    }

    public static void addToTabs(BuildCreativeModeTabContentsEvent event) {
        if (!CopperBlocks.ACTIVE) return;
        ResourceKey<CreativeModeTab> tab = event.getTabKey();
        if (tab == CreativeModeTabs.f_256788_) {
            // Per-stage anchoring: a missing anchor must not strand the other stages
            for (boolean waxed : new boolean[]{false, true})
                for (WeatheringCopper.WeatherState stage : CopperBlocks.STAGES) {
                    // Two anchor calls per stage and wax flag, so with four stages and two flags
                    // there are 8 anchors of each kind, and one missing anchor drops only its own
                    // group.
                    after(event, vanillaCopper(stage, waxed), List.of(
                            stack(CopperBlocks.Family.CHISELED, stage, waxed),
                            stack(CopperBlocks.Family.GRATE, stage, waxed)));
                    after(event, vanillaCutSlab(stage, waxed), List.of(
                            stack(CopperBlocks.Family.BARS, stage, waxed),
                            stack(CopperBlocks.Family.DOOR, stage, waxed),
                            stack(CopperBlocks.Family.TRAPDOOR, stage, waxed),
                            stack(CopperBlocks.Family.BULB, stage, waxed),
                            stack(CopperBlocks.Family.CHAIN, stage, waxed)));
                }
        } else if (tab == CreativeModeTabs.f_256791_) {
            // Each group goes behind its own anchor item, so a missing anchor drops only that
            // group; the shelves come from ShelfBlocks.creativeStacks() in its order.
            after(event, Items.f_42053_, List.of(new ItemStack(CopperBlocks.COPPER_TORCH_ITEM.get())));
            after(event, Items.f_42779_, family(CopperBlocks.Family.LANTERN));
            after(event, Items.f_42026_, family(CopperBlocks.Family.CHAIN));
            after(event, Items.f_151041_, family(CopperBlocks.Family.LIGHTNING_ROD));
            after(event, Items.f_244640_, ShelfBlocks.creativeStacks());
        } else if (tab == CreativeModeTabs.f_257028_) {
            // Only the waxed, unaffected lightning rod is placed in this tab.
            after(event, Items.f_151041_,
                    List.of(stack(CopperBlocks.Family.LIGHTNING_ROD, WeatheringCopper.WeatherState.UNAFFECTED, true)));
            // Only the first shelf goes here
            if (!ShelfBlocks.creativeStacks().isEmpty())
                after(event, Items.f_244640_, ShelfBlocks.creativeStacks().subList(0, 1));
            // The unaffected unwaxed door and trapdoor, and every bulb
            event.m_246326_(CopperBlocks.get(CopperBlocks.Family.DOOR, WeatheringCopper.WeatherState.UNAFFECTED, false));
            event.m_246326_(CopperBlocks.get(CopperBlocks.Family.TRAPDOOR, WeatheringCopper.WeatherState.UNAFFECTED, false));
            // Bulbs are added through m_246326_ and are not anchored, so they do not depend on any
            // vanilla entry being present in the tab.
            for (boolean waxed : new boolean[]{false, true})
                for (WeatheringCopper.WeatherState stage : CopperBlocks.STAGES)
                    event.m_246326_(CopperBlocks.get(CopperBlocks.Family.BULB, stage, waxed));
        } else if (tab == CreativeModeTabs.f_256797_) {
            // As with every after() call, nothing is added here when Items.f_42654_ is not in the
            // tab.
            after(event, Items.f_42654_, List.of(new ItemStack(CopperBlocks.COPPER_HORSE_ARMOR.get())));
        }
    }

    private CopperInteractions() {}
}
