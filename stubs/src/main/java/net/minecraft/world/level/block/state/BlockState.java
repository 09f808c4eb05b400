// Stand-in for Minecraft 1.20.1's BlockState: only what mti calls.
package net.minecraft.world.level.block.state;

public class BlockState {}
