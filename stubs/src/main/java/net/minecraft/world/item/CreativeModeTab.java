// Stand-in for Minecraft 1.20.1's CreativeModeTab: a tab, known by its registry key, with the vanilla items it shows.
package net.minecraft.world.item;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class CreativeModeTab {
    private final List<String> vanillaItems;

    public CreativeModeTab(String... vanillaItems) { this.vanillaItems = List.of(vanillaItems); }
    public List<ItemStack> vanillaItems() { return vanillaItems.stream().map(ResourceLocation::new).flatMap(id -> ForgeRegistries.ITEMS.containsKey(id) ? Stream.of(new ItemStack(ForgeRegistries.ITEMS.getValue(id))) : Stream.empty()).toList(); }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }
}
