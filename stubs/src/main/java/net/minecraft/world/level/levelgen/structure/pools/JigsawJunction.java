// Stand-in for Minecraft 1.20.1's JigsawJunction: where two pieces join (source x, ground y, z).
package net.minecraft.world.level.levelgen.structure.pools;

public record JigsawJunction(int m_210252_, int m_210257_, int m_210258_) {}
