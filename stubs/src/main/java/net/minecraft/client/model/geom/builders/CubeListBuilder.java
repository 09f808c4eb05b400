// Stand-in for Minecraft 1.20.1's CubeListBuilder: a part's boxes, each with its texture offset.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no mirror flag, unlike Minecraft's builder, so no box takes a mirrored texture.
 */
public class CubeListBuilder {
    public record Box(int u, int v, float x, float y, float z, float w, float h, float d, float grow) {}

    final List<Box> boxes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }
    public CubeListBuilder m_171514_(int u, int v) { this.u = u; this.v = v; return this; }
    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) { return m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_); }
    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation grow) { boxes.add(new Box(u, v, x, y, z, w, h, d, grow.grow())); return this; }
}
