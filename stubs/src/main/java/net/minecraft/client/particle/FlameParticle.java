// Stand-in for Minecraft 1.20.1's FlameParticle: a sprite particle that drifts with its motion.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Keeps its given motion and 20-tick life, unlike Minecraft's flame, which slows, shrinks and
 * glows.
 */
public class FlameParticle extends TextureSheetParticle {
    FlameParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) { super(level, x, y, z, xd, yd, zd); }

    @Override public ParticleRenderType m_7556_() { return ParticleRenderType.f_107431_; }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) { this.sprites = sprites; }
        @Override public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) { FlameParticle p = new FlameParticle(level, x, y, z, xd, yd, zd); p.m_108335_(sprites); return p; }
    }
}
