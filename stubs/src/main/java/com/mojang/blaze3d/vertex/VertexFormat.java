// Stand-in for Mojang's blaze3d VertexFormat (Minecraft 1.20.1): a named vertex layout.
package com.mojang.blaze3d.vertex;

public record VertexFormat(String name) {
    public enum Mode { QUADS }
}
