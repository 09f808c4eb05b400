// Stand-in for Minecraft 1.20.1's ProfilerFiller: only what mti calls.
package net.minecraft.util.profiling;

public class ProfilerFiller {}
