// Stand-in for Minecraft 1.20.1's SimpleWaterloggedBlock: a block that can hold water.
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {}
