// Stand-in for Minecraft 1.20.1's VoxelShape: only what mti calls.
package net.minecraft.world.phys.shapes;

public class VoxelShape {}
