// Stand-in for Mojang's blaze3d VertexConsumer (Minecraft 1.20.1): the stand-in's drawing writes whole vertices and objects.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public interface VertexConsumer {
    default void vertex(double x, double y, double z, float u, float v, float r, float g, float b, float a, int light) {}
    default void draw(Object what, Matrix4f pose, int light) {}

    // Keeps, in order, every vertex and every whole object (item, entity) drawn into it.
    final class Recorder implements VertexConsumer {
        public record Vertex(double x, double y, double z, float u, float v, float r, float g, float b, float a, int light) {}
        public record Drawn(Object what, Matrix4f pose, int light) {}
        public final List<Vertex> vertices = new ArrayList<>();
        public final List<Drawn> drawn = new ArrayList<>();

        @Override public void vertex(double x, double y, double z, float u, float v, float r, float g, float b, float a, int light) { vertices.add(new Vertex(x, y, z, u, v, r, g, b, a, light)); }
        @Override public void draw(Object what, Matrix4f pose, int light) { drawn.add(new Drawn(what, new Matrix4f(pose), light)); }
    }
}
