// Stand-in for Minecraft 1.20.1's DensityFunction: only what mti calls.
package net.minecraft.world.level.levelgen;

public class DensityFunction {
    public static class FunctionContext {}
}
