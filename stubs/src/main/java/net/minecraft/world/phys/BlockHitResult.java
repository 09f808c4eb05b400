// Stand-in for Minecraft 1.20.1's BlockHitResult: only what mti calls.
package net.minecraft.world.phys;

public class BlockHitResult {}
