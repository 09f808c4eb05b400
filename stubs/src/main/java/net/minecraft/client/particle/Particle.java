// Stand-in for Minecraft 1.20.1's Particle: position, motion, age and lifetime; a tick moves it by its motion until its lifetime ends.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;

public abstract class Particle {
    public final ClientLevel level;
    public double f_107209_, f_107210_, f_107211_, f_107212_, f_107213_, f_107214_, f_107215_, f_107216_, f_107217_;
    public boolean f_107219_ = true, removed;
    public final RandomSource f_107223_ = RandomSource.m_216335_(System.nanoTime());
    public int f_107224_, f_107225_ = 20;
    public float f_107227_ = 1, f_107228_ = 1, f_107229_ = 1, alpha = 1, bbWidth = 0.2F, bbHeight = 0.2F;
    private AABB bb;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        f_107209_ = f_107212_ = x; f_107210_ = f_107213_ = y; f_107211_ = f_107214_ = z;
        bb = new AABB(x - bbWidth / 2, y, z - bbWidth / 2, x + bbWidth / 2, y + bbHeight, z + bbWidth / 2);
    }

    /**
     * Keeps the motion as given; Minecraft adds random spread to it.
     */
    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        f_107215_ = xd; f_107216_ = yd; f_107217_ = zd;
    }

    /**
     * No gravity, friction or block collision apply here, unlike Minecraft's tick.
     */
    public void m_5989_() {
        f_107209_ = f_107212_; f_107210_ = f_107213_; f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) m_107274_();
        else m_6257_(f_107215_, f_107216_, f_107217_);
    }

    public void m_6257_(double x, double y, double z) { m_107259_(m_107277_().m_82386_(x, y, z)); m_107275_(); }
    public AABB m_107277_() { return bb; }
    public void m_107259_(AABB box) { bb = box; }
    protected void m_107275_() { f_107212_ = (bb.f_82288_ + bb.f_82291_) / 2; f_107213_ = bb.f_82289_; f_107214_ = (bb.f_82290_ + bb.f_82293_) / 2; }
    public void m_107274_() { removed = true; }
    public void m_172260_(double xd, double yd, double zd) { f_107215_ = xd; f_107216_ = yd; f_107217_ = zd; }
    public void m_107257_(int lifetime) { f_107225_ = lifetime; }
    protected void m_107271_(float alpha) { this.alpha = alpha; }
    /**
     * A fixed value, where Minecraft reads the light level at the particle's position.
     */
    public int m_6355_(float partialTick) { return 15728880; }

    public abstract void m_5744_(VertexConsumer buffer, Camera camera, float partialTick);
    public abstract ParticleRenderType m_7556_();
}
