// Stand-in for Minecraft 1.20.1's SimpleWeightedRandomList: only what mti calls.
package net.minecraft.util.random;

public class SimpleWeightedRandomList<T> {
    public static class Builder {}
}
