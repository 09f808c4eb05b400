// Stand-in for Minecraft 1.20.1's RandomState: only named by mti (no noise here).
package net.minecraft.world.level.levelgen;

public final class RandomState {}
