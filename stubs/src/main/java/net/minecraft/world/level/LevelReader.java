// Stand-in for Minecraft 1.20.1's LevelReader: only what mti calls.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {}
