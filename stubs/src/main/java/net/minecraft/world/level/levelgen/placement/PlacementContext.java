// Stand-in for Minecraft 1.20.1's PlacementContext: only named by mti.
package net.minecraft.world.level.levelgen.placement;

public class PlacementContext {}
