// Stand-in for Minecraft 1.20.1's WeightedEntry: only what mti calls.
package net.minecraft.util.random;

public class WeightedEntry {
    public static class Wrapper {}
}
