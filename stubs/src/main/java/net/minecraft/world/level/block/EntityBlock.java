// Stand-in for Minecraft 1.20.1's EntityBlock: only what mti calls.
package net.minecraft.world.level.block;

public interface EntityBlock {}
