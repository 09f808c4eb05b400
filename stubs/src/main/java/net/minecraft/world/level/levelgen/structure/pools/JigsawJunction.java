// Stand-in for Minecraft 1.20.1's JigsawJunction: only what mti calls.
package net.minecraft.world.level.levelgen.structure.pools;

public class JigsawJunction {}
