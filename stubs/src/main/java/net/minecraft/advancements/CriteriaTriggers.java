// Stand-in for Minecraft 1.20.1's CriteriaTriggers: only what mti calls.
package net.minecraft.advancements;

public class CriteriaTriggers {}
