// Stand-in for Minecraft 1.20.1's StairBlock: only what mti calls.
package net.minecraft.world.level.block;

public class StairBlock {}
