// Stand-in for Minecraft 1.20.1's ChunkGenerator: only named here (no world generation in the stand-in).
package net.minecraft.world.level.chunk;

public class ChunkGenerator {}
