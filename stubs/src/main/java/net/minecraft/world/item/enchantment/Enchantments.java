// Stand-in for Minecraft 1.20.1's Enchantments: the vanilla enchantments mti names, registered under their ids.
package net.minecraft.world.item.enchantment;

import static net.minecraft.world.item.enchantment.Enchantment.Rarity.*;
import static net.minecraft.world.item.enchantment.EnchantmentCategory.*;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
    public static final Enchantment f_44968_ = register("blast_protection", RARE, ARMOR);
    public static final Enchantment f_44977_ = register("sharpness", COMMON, WEAPON), f_44978_ = register("smite", UNCOMMON, WEAPON), f_44979_ = register("bane_of_arthropods", UNCOMMON, WEAPON), f_44981_ = register("fire_aspect", RARE, WEAPON);
    public static final Enchantment f_44986_ = register("unbreaking", UNCOMMON, BREAKABLE), f_44962_ = register("mending", RARE, BREAKABLE), f_44963_ = register("vanishing_curse", VERY_RARE, VANISHABLE), f_44956_ = register("impaling", RARE, TRIDENT);

    /**
     * Each is a plain Enchantment with no slots, so every maximum level is 1, unlike vanilla's
     * (sharpness 5, unbreaking 3).
     */
    private static Enchantment register(String id, Enchantment.Rarity rarity, EnchantmentCategory category) { return Registry.m_122961_(BuiltInRegistries.registry(ForgeRegistries.Keys.ENCHANTMENTS), id, new Enchantment(rarity, category, new EquipmentSlot[0])); }
}
