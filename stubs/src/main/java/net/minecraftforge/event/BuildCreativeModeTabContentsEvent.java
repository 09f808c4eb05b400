// Stand-in for Forge's BuildCreativeModeTabContentsEvent: one tab's entries, stacks told apart by item and tag.
package net.minecraftforge.event;

import java.util.Arrays;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.util.MutableHashedLinkedMap;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final ResourceKey<CreativeModeTab> tabKey;
    /**
     * The map starts empty here, so it holds only what listeners add; in Forge the event is posted
     * with the tab's own items already in it.
     */
    private final MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility> entries = new MutableHashedLinkedMap<>(s -> Arrays.asList(s.m_41720_(), s.m_41783_()));

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) { this.tabKey = tabKey; }
    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
    public MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility> getEntries() { return entries; }
    public void m_246342_(ItemStack stack) { entries.put(stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS); }
    public void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }
}
