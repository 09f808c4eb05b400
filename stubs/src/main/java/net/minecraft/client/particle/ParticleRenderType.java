// Stand-in for Minecraft 1.20.1's ParticleRenderType: only what mti calls.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType f_107431_ = new ParticleRenderType() {};
    ParticleRenderType f_107429_ = new ParticleRenderType() {};
}
