// Stand-in for Minecraft 1.20.1's PaintingVariant: a painting's size in pixels.
package net.minecraft.world.entity.decoration;

public class PaintingVariant {
    private final int width, height;

    public PaintingVariant(int width, int height) { this.width = width; this.height = height; }
    public int m_218908_() { return width; }
    public int m_218911_() { return height; }
}
