// Stand-in for Minecraft 1.20.1's Beardifier: only what mti calls.
package net.minecraft.world.level.levelgen;

public class Beardifier {}
