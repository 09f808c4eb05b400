// Stand-in for Minecraft 1.20.1's BlockEntityType: only what mti calls.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T> {}
