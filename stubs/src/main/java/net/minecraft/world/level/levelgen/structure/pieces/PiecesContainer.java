// Stand-in for Minecraft 1.20.1's PiecesContainer: only what mti calls.
package net.minecraft.world.level.levelgen.structure.pieces;

public class PiecesContainer {}
