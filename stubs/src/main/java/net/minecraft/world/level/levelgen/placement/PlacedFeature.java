// Stand-in for Minecraft 1.20.1's PlacedFeature: only named by mti (no features are placed here).
package net.minecraft.world.level.levelgen.placement;

public final class PlacedFeature {}
