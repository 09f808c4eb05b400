/*
 * Client-side particles that move by a scaled copy of their spawn velocity plus a fixed upward
 * push, adding that motion to the position each tick. The sprite is re-picked from the set every
 * tick so its frames advance over the particle's life. The provider only hands the shared sprite
 * set to each new particle.
 */
package com.velmetia.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * The flame a trial spawner shows when it detects players: it rises slowly inside the block and
 * plays its sprite animation once.
 */
public final class TrialSpawnerDetectionParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    private TrialSpawnerDetectionParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        // Input velocity is cut to a tenth on each axis, and 0.04 is added upward, so the particle
        // rises even when spawned with zero speed.
        this.f_107215_ = xd * 0.1;
        this.f_107216_ = yd * 0.1 + 0.04;
        this.f_107217_ = zd * 0.1;
        this.f_107663_ *= 1.5F;
        // The limit is 16 / (r * 0.8 + 0.2) for a float r in [0, 1). r = 0 gives 80, r = 0.5 gives
        // 26 after truncation, and r near 1 gives just over 16.
        this.f_107225_ = (int) (16.0F / (this.f_107223_.m_188501_() * 0.8F + 0.2F));
        this.f_107219_ = false;
        // The sprite is set here as well as in tick, so one is in place before the first tick.
        this.m_108339_(sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public int m_6355_(float partialTick) {
        return 240;
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        // The counter is checked before it grows, as in the other particle. After that the
        // position advances by the unchanged motion, since this tick applies no slowing.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }
        this.f_107212_ += this.f_107215_;
        this.f_107213_ += this.f_107216_;
        this.f_107214_ += this.f_107217_;
        this.m_108339_(this.sprites);
    }

    public static final class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                double xd, double yd, double zd) {
            return new TrialSpawnerDetectionParticle(level, x, y, z, xd, yd, zd, this.sprites);
        }
    }
}
