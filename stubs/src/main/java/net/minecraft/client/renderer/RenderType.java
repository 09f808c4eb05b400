// Stand-in for Minecraft 1.20.1's RenderType: a named kind of buffer.
package net.minecraft.client.renderer;

public class RenderType {
    public final String name;

    public RenderType(String name) { this.name = name; }
    private static final RenderType CUTOUT = new RenderType("cutout");
    public static RenderType m_110463_() { return CUTOUT; }
    @Override public String toString() { return name; }
}
