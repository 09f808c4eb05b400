// Stand-in for Minecraft 1.20.1's Items: the vanilla items mti and its data name, registered under their ids.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /**
     * A plain item here with no durability; in the game a bow is its own class with durability
     * 384.
     */
    public static final Item f_42411_ = register("bow", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42412_ = register("arrow", new ArrowItem(new Item.Properties()));
    public static final Item f_42737_ = register("spectral_arrow", new ArrowItem(new Item.Properties()));
    public static final Item f_42738_ = register("tipped_arrow", new ArrowItem(new Item.Properties()));
    public static final Item f_42589_ = register("potion", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42736_ = register("splash_potion", new ThrowablePotionItem(new Item.Properties().m_41487_(1))), f_42739_ = register("lingering_potion", new ThrowablePotionItem(new Item.Properties().m_41487_(1)));
    public static final Item FIRE_CHARGE = register("fire_charge", new FireChargeItem(new Item.Properties()));
    public static final Item FILLED_MAP = register("filled_map", new MapItem(new Item.Properties()));
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    public static final Item f_42522_ = register("compass", new Item(new Item.Properties()));
    public static final Item f_151024_ = register("deepslate_tile_wall", new Item(new Item.Properties()));
    public static final Item WHITE_BANNER = register("white_banner", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42725_ = register("piglin_banner_pattern", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_266114_ = register("host_armor_trim_smithing_template", new Item(new Item.Properties()));
    public static final Item f_279616_ = register("explorer_pottery_sherd", new Item(new Item.Properties()));
    public static final Item f_279584_ = register("friend_pottery_sherd", new Item(new Item.Properties()));
    public static final Item f_279528_ = register("prize_pottery_sherd", new Item(new Item.Properties()));
    /**
     * Plain items here, where the game makes these block items, so their description ids start
     * with item. rather than block.
     */
    public static final Item f_42053_ = register("soul_torch", new Item(new Item.Properties())), f_42779_ = register("soul_lantern", new Item(new Item.Properties()));
    public static final Item f_42026_ = register("chain", new Item(new Item.Properties())), f_244640_ = register("chiseled_bookshelf", new Item(new Item.Properties()));
    public static final Item f_151041_ = register("lightning_rod", new BlockItem(Blocks.f_152587_, new Item.Properties()));
    public static final Item f_42654_ = register("leather_horse_armor", new HorseArmorItem(3, "leather", new Item.Properties().m_41487_(1)));
    public static final Item f_41863_ = plain("cobweb"), f_42204_ = plain("slime_block"), f_41905_ = plain("stone"), f_42656_ = plain("name_tag"), f_151081_ = plain("red_candle"), f_151070_ = plain("yellow_candle");
    /**
     * The ender pearl stacks to 64 here; the game's stacks to 16.
     */
    public static final Item f_151049_ = plain("amethyst_shard"), f_42585_ = plain("blaze_rod"), f_42584_ = plain("ender_pearl"), f_42549_ = plain("blaze_spawn_egg");
    public static final Item f_42713_ = register("trident", new Item(new Item.Properties().m_41487_(1))), f_151059_ = register("spyglass", new Item(new Item.Properties().m_41487_(1)));

    // Registers the items above, the plain items the mod's data names and the items of the vanilla blocks it names.
    public static void bootstrap() {
        // Plain, common and not edible here; in the game the golden apples are rare and epic and
        // the foods can be eaten.
        for (String id : new String[] {"baked_potato", "bone", "bread", "cooked_chicken", "diamond", "enchanted_golden_apple", "golden_apple", "iron_ingot"})
            register(id, new Item(new Item.Properties()));
        register("tuff", new BlockItem(Blocks.f_152496_, new Item.Properties()));
    }

    private static Item plain(String id) { return register(id, new Item(new Item.Properties())); }
    @SuppressWarnings("unchecked")
    private static Item register(String id, Item item) { return Registry.m_122965_((Registry<Item>) ForgeRegistries.ITEMS, new ResourceLocation(id), item); }
    private Items() {}
}
