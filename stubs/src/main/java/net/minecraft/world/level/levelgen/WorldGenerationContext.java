// Stand-in for Minecraft 1.20.1's WorldGenerationContext: only what mti calls.
package net.minecraft.world.level.levelgen;

public class WorldGenerationContext {}
