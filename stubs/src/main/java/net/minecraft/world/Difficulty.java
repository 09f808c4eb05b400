// Stand-in for Minecraft 1.20.1's Difficulty: only what mti calls.
package net.minecraft.world;

public class Difficulty {}
