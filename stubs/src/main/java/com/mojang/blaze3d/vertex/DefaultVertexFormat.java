// Stand-in for Mojang's blaze3d DefaultVertexFormat (Minecraft 1.20.1): only what mti calls.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    public static final VertexFormat f_85812_ = new VertexFormat("new_entity");

    private DefaultVertexFormat() {}
}
