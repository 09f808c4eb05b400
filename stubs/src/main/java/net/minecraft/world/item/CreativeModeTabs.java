// Stand-in for Minecraft 1.20.1's CreativeModeTabs: the vanilla tabs mti fills, registered under their keys.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<Registry<CreativeModeTab>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("creative_mode_tab"));
    public static final ResourceKey<CreativeModeTab> f_256788_ = tab("building_blocks"), f_256791_ = tab("functional_blocks"), f_256968_ = tab("ingredients", "amethyst_shard", "blaze_rod"),
            f_256839_ = tab("food_and_drinks"), f_256869_ = tab("tools_and_utilities", "ender_pearl"), f_257028_ = tab("redstone_blocks"), f_256797_ = tab("combat", "trident", "bow"),
            f_256731_ = tab("spawn_eggs", "blaze_spawn_egg");

    // A tab with the vanilla items (by id) that mti places its own after or before.
    private static ResourceKey<CreativeModeTab> tab(String id, String... vanillaItems) {
        Registry.m_122961_(BuiltInRegistries.registry(REGISTRY), id, new CreativeModeTab(vanillaItems));
        return ResourceKey.m_135785_(REGISTRY, new ResourceLocation(id));
    }
    public static void bootstrap() {}
    private CreativeModeTabs() {}
}
