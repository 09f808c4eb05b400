// Stand-in for Minecraft 1.20.1's ModelPart: a pivot, a rotation, boxes and named children; a visible part writes each box as six textured quads.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import net.minecraft.client.model.geom.builders.CubeListBuilder;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class ModelPart {
    // Each face: its four corners (bits x, y, z of the box), its normal, where it starts in the box's texture (u + ud*depth + uw*width, v + vd*depth)
    // and whether its width and height there are the box's depth.
    private static final int[][] FACES = {{0, 1, 5, 4, 0, -1, 0, 1, 1, 0, 0, 1}, {2, 3, 7, 6, 0, 1, 0, 1, 0, 0, 0, 1}, {0, 4, 6, 2, -1, 0, 0, 0, 0, 1, 1, 0},
            {0, 1, 3, 2, 0, 0, -1, 1, 0, 1, 0, 0}, {1, 5, 7, 3, 1, 0, 0, 1, 1, 1, 1, 0}, {4, 5, 7, 6, 0, 0, 1, 2, 1, 1, 0, 0}};
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    public ModelPart m_171324_(String name) { ModelPart part = children.get(name); if (part == null) throw new NoSuchElementException("Can't find part " + name); return part; }

    public void m_104301_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_) return;
        pose.m_85836_();
        pose.m_252880_(f_104200_ / 16, f_104201_ / 16, f_104202_ / 16);
        // No scale follows the rotation here, unlike Minecraft, whose parts also scale by their x,
        // y and z scale fields.
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) pose.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        for (Cube cube : cubes) cube.draw(pose.pose(), buffer, light, overlay, r, g, b, a);
        for (ModelPart child : children.values()) child.m_104301_(pose, buffer, light, overlay, r, g, b, a);
        pose.m_85849_();
    }

    public record Cube(CubeListBuilder.Box box, float texW, float texH) {
        void draw(Matrix4f pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
            CubeListBuilder.Box c = box;
            float[] size = {c.w(), c.h(), c.d()};
            for (int[] f : FACES) {
                float across = f[10] == 1 ? c.d() : c.w(), down = f[11] == 1 ? c.d() : c.h();
                float u0 = c.u() + f[7] * c.d() + f[8] * c.w(), v0 = c.v() + f[9] * c.d();
                for (int i = 0; i < 4; i++) {
                    int corner = f[i];
                    Vector3f p = pose.transformPosition(new Vector3f(corner(c.x(), size[0], c.grow(), corner & 1), corner(c.y(), size[1], c.grow(), corner >> 1 & 1), corner(c.z(), size[2], c.grow(), corner >> 2 & 1)).div(16));
                    float u = (u0 + (i == 1 || i == 2 ? across : 0)) / texW, v = (v0 + (i >= 2 ? down : 0)) / texH;
                    // Writes each face's normal as listed in FACES, unturned by the pose, while
                    // Minecraft turns it by the pose's normal matrix.
                    buffer.m_5483_(p.x, p.y, p.z).m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255)).m_7421_(u, v)
                            .m_7122_(overlay & 0xFFFF, overlay >> 16 & 0xFFFF).m_7120_(light & 0xFFFF, light >> 16 & 0xFFFF).m_5601_(f[4], f[5], f[6]).m_5752_();
                }
            }
        }

        private static float corner(float from, float size, float grow, int far) { return far == 0 ? from - grow : from + size + grow; }
    }
}
