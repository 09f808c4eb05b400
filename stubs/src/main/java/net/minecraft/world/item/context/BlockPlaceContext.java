// Stand-in for Minecraft 1.20.1's BlockPlaceContext: only what mti calls.
package net.minecraft.world.item.context;

public class BlockPlaceContext {}
