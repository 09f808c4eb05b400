// Stand-in for Minecraft 1.20.1's RenderType: a named kind of buffer.
package net.minecraft.client.renderer;

public class RenderType {
    public final String name;

    public RenderType(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
