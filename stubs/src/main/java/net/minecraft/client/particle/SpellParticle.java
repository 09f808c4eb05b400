// Stand-in for Minecraft 1.20.1's SpellParticle: a sprite particle that drifts with its motion, its sprite following its age.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;

public class SpellParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    /**
     * Keeps the given motion and 20-tick life; Minecraft's spell particle sets its own drift, rise
     * and life.
     */
    protected SpellParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z, xd, yd, zd);
        this.sprites = sprites;
        m_108339_(sprites);
    }

    @Override public void m_5989_() { super.m_5989_(); m_108339_(sprites); }
    @Override public ParticleRenderType m_7556_() { return ParticleRenderType.f_107431_; }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) { this.sprites = sprites; }
        @Override public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) { return new SpellParticle(level, x, y, z, xd, yd, zd, sprites); }
    }
}
