/*
 * Declares standalone items: trial keys, trim templates, the ominous bottle, banner patterns and
 * music discs. It has no register of its own. Each item is added to ModBlocks.ITEMS, which MTI
 * attaches to the mod bus. MTI calls the empty register() method first to load this class, so
 * every static field below has already added its entry when that register is attached.
 */
package com.velmetia;

import com.velmetia.item.OminousBottleItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BannerPatternItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.SmithingTemplateItem;
import net.minecraftforge.registries.RegistryObject;

/** All items for MTI. */
public final class ModItems {

    // -------------------------------------------------------------------------
    // Misc items
    // -------------------------------------------------------------------------

    public static final RegistryObject<Item> TRIAL_KEY =
            ModBlocks.ITEMS.register("trial_key", () -> new Item(new Item.Properties()));

    /**
     * A plain item with default properties. Any use it has is handled elsewhere.
     */
    public static final RegistryObject<Item> OMINOUS_TRIAL_KEY =
            ModBlocks.ITEMS.register("ominous_trial_key", () -> new Item(new Item.Properties()));

    /**
     * Built by a vanilla factory from the trim id minecraft:flow. The bolt template below uses
     * minecraft:bolt the same way.
     */
    public static final RegistryObject<Item> FLOW_ARMOR_TRIM_SMITHING_TEMPLATE =
            ModBlocks.ITEMS.register("flow_armor_trim_smithing_template",
                    () -> SmithingTemplateItem.m_266172_(new ResourceLocation("minecraft", "flow")));

    public static final RegistryObject<Item> BOLT_ARMOR_TRIM_SMITHING_TEMPLATE =
            ModBlocks.ITEMS.register("bolt_armor_trim_smithing_template",
                    () -> SmithingTemplateItem.m_266172_(new ResourceLocation("minecraft", "bolt")));

    /**
     * Uses the custom OminousBottleItem with uncommon rarity. The amplifier is set per stack
     * through OminousBottleItem.setAmplifier.
     */
    public static final RegistryObject<Item> OMINOUS_BOTTLE =
            ModBlocks.ITEMS.register("ominous_bottle", () -> new OminousBottleItem(
                    new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    // -------------------------------------------------------------------------
    // Banner patterns
    // -------------------------------------------------------------------------

    public static final RegistryObject<Item> FLOW_BANNER_PATTERN =
            ModBlocks.ITEMS.register("flow_banner_pattern",
                    () -> new BannerPatternItem(ModBannerPatterns.PATTERN_ITEM_FLOW,
                            new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    /**
     * Tied to the minecraft:pattern_item/guster tag from ModBannerPatterns. The banner patterns
     * that the item offers are whatever that tag holds.
     */
    public static final RegistryObject<Item> GUSTER_BANNER_PATTERN =
            ModBlocks.ITEMS.register("guster_banner_pattern",
                    () -> new BannerPatternItem(ModBannerPatterns.PATTERN_ITEM_GUSTER,
                            new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    // -------------------------------------------------------------------------
    // Music discs
    // Constructor: new RecordItem(comparatorOutput, SoundEvent, Properties, lengthInTicks)
    // -------------------------------------------------------------------------

    /**
     * Forces this class to initialize so its RegistryObjects are added to
     * ModBlocks.ITEMS before that register is attached to the mod event bus.
     */
    public static void register() {}

    /**
     * Even though these fields come after register(), they still run when the class loads, because
     * every static initializer runs during class setup. The arguments are comparator output 12,
     * the sound holder (passed without get(), so it resolves later), the properties and 3520
     * ticks. At 20 ticks per second, 3520 ticks is 176 seconds.
     */
    public static final RegistryObject<Item> MUSIC_DISC_CREATOR =
            ModBlocks.ITEMS.register("music_disc_creator",
                    () -> new RecordItem(12, ModSounds.MUSIC_DISC_CREATOR,
                            new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 3520));

    /**
     * Comparator output 11. 1460 ticks divided by 20 is 73 seconds.
     */
    public static final RegistryObject<Item> MUSIC_DISC_CREATOR_MUSIC_BOX =
            ModBlocks.ITEMS.register("music_disc_creator_music_box",
                    () -> new RecordItem(11, ModSounds.MUSIC_DISC_CREATOR_MUSIC_BOX,
                            new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON), 1460));

    /**
     * Comparator output 13. 5980 ticks divided by 20 is 299 seconds.
     */
    public static final RegistryObject<Item> MUSIC_DISC_PRECIPICE =
            ModBlocks.ITEMS.register("music_disc_precipice",
                    () -> new RecordItem(13, ModSounds.MUSIC_DISC_PRECIPICE,
                            new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON), 5980));

    private ModItems() {}
}
