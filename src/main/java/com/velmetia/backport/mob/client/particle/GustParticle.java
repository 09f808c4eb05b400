/*
 * A gust: a still puff of wind that runs through its sprites once over its short life, drawn at
 * full brightness. The small gust is the same particle scaled down.
 */
package com.velmetia.backport.mob.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class GustParticle extends TextureSheetParticle {
    /**
     * The lifetime is given in ticks, so the sprite sequence plays once in 12 ticks.
     */
    private static final int LIFETIME = 12;
    /**
     * Used only by SmallProvider; the large gust keeps its default size.
     */
    private static final float SMALL_SCALE = 0.15F;
    /**
     * Kept so that each tick can pick the frame again from the same set the provider supplied.
     */
    private final SpriteSet sprites;

    protected GustParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        this.f_107225_ = LIFETIME;
        this.f_107663_ = 1.0F;
        // Picks the first frame now, so the particle has a sprite before its first tick.
        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Runs after the parent tick has advanced the age, so the chosen frame follows the new
        // age; without this line the first frame would stay for the whole life.
        this.m_108339_(this.sprites);
    }

    @Override
    public int m_6355_(float partialTick) {
        // The same value for every partial tick and every position, so the gust's brightness
        // ignores the light where it floats.
        return 15728880;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            // The three speeds are dropped, which keeps the gust still wherever it is spawned.
            return new GustParticle(level, x, y, z, this.sprites);
        }
    }

    public static class SmallProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public SmallProvider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            // The same particle and sprite set as Provider, only scaled by SMALL_SCALE before it
            // is returned.
            return new GustParticle(level, x, y, z, this.sprites).m_6569_(SMALL_SCALE);
        }
    }
}
