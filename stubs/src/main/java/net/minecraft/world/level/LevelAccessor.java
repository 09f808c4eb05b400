// Stand-in for Minecraft 1.20.1's LevelAccessor: only what mti calls.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {}
