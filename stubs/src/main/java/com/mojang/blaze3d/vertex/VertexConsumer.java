// Stand-in for Mojang's blaze3d VertexConsumer (Minecraft 1.20.1): the stand-in's drawing writes whole vertices and objects; models build a vertex call by call.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/**
 * Every method has an empty default here, whereas Mojang's VertexConsumer leaves these builder
 * calls abstract. Recorder keeps position, color, UV and light, and drops the overlay and normal
 * calls.
 */
public interface VertexConsumer {
    default void vertex(double x, double y, double z, float u, float v, float r, float g, float b, float a, int light) {}
    default void draw(Object what, Matrix4f pose, int light) {}
    default VertexConsumer m_5483_(double x, double y, double z) { return this; }
    default VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    default VertexConsumer m_7421_(float u, float v) { return this; }
    default VertexConsumer m_7122_(int u, int v) { return this; }
    default VertexConsumer m_7120_(int u, int v) { return this; }
    default VertexConsumer m_5601_(float x, float y, float z) { return this; }
    default void m_5752_() {}
    default void m_7404_(int r, int g, int b, int a) {}
    default void m_141991_() {}

    // Keeps, in order, every vertex and every whole object (item, entity) drawn into it.
    final class Recorder implements VertexConsumer {
        public record Vertex(double x, double y, double z, float u, float v, float r, float g, float b, float a, int light) {}
        public record Drawn(Object what, Matrix4f pose, int light) {}
        public final List<Vertex> vertices = new ArrayList<>();
        public final List<Drawn> drawn = new ArrayList<>();
        private double x, y, z;
        private float u, v, r, g, b, a;
        private int light;

        @Override public void vertex(double x, double y, double z, float u, float v, float r, float g, float b, float a, int light) { vertices.add(new Vertex(x, y, z, u, v, r, g, b, a, light)); }
        @Override public VertexConsumer m_5483_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; return this; }
        @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { this.r = r / 255F; this.g = g / 255F; this.b = b / 255F; this.a = a / 255F; return this; }
        @Override public VertexConsumer m_7421_(float u, float v) { this.u = u; this.v = v; return this; }
        @Override public VertexConsumer m_7120_(int u, int v) { light = u | v << 16; return this; }
        @Override public void m_5752_() { vertex(x, y, z, u, v, r, g, b, a, light); }
        @Override public void draw(Object what, Matrix4f pose, int light) { drawn.add(new Drawn(what, new Matrix4f(pose), light)); }
    }
}
