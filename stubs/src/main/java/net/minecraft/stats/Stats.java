// Stand-in for Minecraft 1.20.1's Stats: only what mti calls.
package net.minecraft.stats;

public class Stats {}
