// Stand-in for Minecraft 1.20.1's Enchantments: the vanilla enchantments mti names, registered under their ids.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
    public static final Enchantment f_44968_ = register("blast_protection", new Enchantment());

    private static Enchantment register(String id, Enchantment e) { return Registry.m_122961_(BuiltInRegistries.registry(ForgeRegistries.Keys.ENCHANTMENTS), id, e); }
}
