// Stand-in for Minecraft 1.20.1's StructurePiece: only what mti calls.
package net.minecraft.world.level.levelgen.structure;

public class StructurePiece {}
