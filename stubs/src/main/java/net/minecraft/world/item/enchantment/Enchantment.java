// Stand-in for Minecraft 1.20.1's Enchantment: only what mti calls.
package net.minecraft.world.item.enchantment;

public class Enchantment {}
