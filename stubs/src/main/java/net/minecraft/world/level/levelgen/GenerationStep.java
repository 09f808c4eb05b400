// Stand-in for Minecraft 1.20.1's GenerationStep: only what mti calls.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public static class Decoration {}
}
