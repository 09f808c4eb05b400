// Stand-in for Minecraft 1.20.1's HolderSet: only what mti calls.
package net.minecraft.core;

public class HolderSet<T> {}
