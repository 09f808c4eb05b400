// Stand-in for Mojang's blaze3d PoseStack (Minecraft 1.20.1): a real matrix stack that also logs each operation.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.joml.AxisAngle4f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Keeps one position matrix per level, without the normal matrix that Mojang's PoseStack also
 * carries, and logs each operation as text.
 */
public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>(List.of(new Matrix4f()));
    public final List<String> log = new ArrayList<>();

    public void m_85836_() { stack.push(new Matrix4f(stack.peek())); log.add("push"); }
    public void m_85849_() { stack.pop(); log.add("pop"); }
    public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }
    public void m_252880_(float x, float y, float z) { stack.peek().translate(x, y, z); log.add("translate " + x + " " + y + " " + z); }
    public void m_85841_(float x, float y, float z) { stack.peek().scale(x, y, z); log.add("scale " + x + " " + y + " " + z); }
    public void m_252781_(Quaternionf q) {
        stack.peek().rotate(q);
        AxisAngle4f a = new AxisAngle4f(q);
        log.add("rotate " + a.x + " " + a.y + " " + a.z + " " + (float) Math.toDegrees(a.angle));
    }

    public Matrix4f pose() { return stack.peek(); }
}
