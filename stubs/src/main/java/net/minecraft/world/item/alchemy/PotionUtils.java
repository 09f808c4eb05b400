// Stand-in for Minecraft 1.20.1's PotionUtils: only what mti calls.
package net.minecraft.world.item.alchemy;

public class PotionUtils {}
