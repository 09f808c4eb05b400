// Stand-in for Minecraft 1.20.1's HeightProvider: only what mti calls.
package net.minecraft.world.level.levelgen.heightproviders;

public class HeightProvider {}
