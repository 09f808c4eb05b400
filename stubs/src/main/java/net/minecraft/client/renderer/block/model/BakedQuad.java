// Stand-in for Minecraft 1.20.1's BakedQuad: four vertices packed as ints (here x, y, z as float bits).
package net.minecraft.client.renderer.block.model;

public class BakedQuad {
    private final int[] vertices;

    public BakedQuad(int[] vertices) { this.vertices = vertices; }

    public int[] m_111303_() { return vertices; }
}
