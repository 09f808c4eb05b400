// Stand-in for Minecraft 1.20.1's CreativeModeTab: a tab, known by its registry key.
package net.minecraft.world.item;

public class CreativeModeTab {
    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }
}
