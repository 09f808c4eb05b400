// Stand-in for Minecraft 1.20.1's ClipContext: only what mti calls.
package net.minecraft.world.level;

public class ClipContext {
    public static class Block {}
    public static class Fluid {}
}
