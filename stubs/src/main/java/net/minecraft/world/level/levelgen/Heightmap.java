// Stand-in for Minecraft 1.20.1's Heightmap: only what mti calls.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public static class Types {}
}
