// Stand-in for Minecraft 1.20.1's NoRenderParticle: a particle that draws nothing.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public class NoRenderParticle extends Particle {
    /**
     * Private here; Minecraft exposes this type as a ParticleRenderType constant.
     */
    private static final ParticleRenderType NO_RENDER = new ParticleRenderType() {};

    protected NoRenderParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }

    @Override public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {}
    @Override public ParticleRenderType m_7556_() { return NO_RENDER; }
}
