/*
 * Client-side particles that move by interpolation rather than by accumulated velocity. Each tick
 * sets the position to the spawn point plus the stored offset times the fraction of life spent,
 * and blends RGB from one packed colour to another by the same fraction. The nested provider
 * builds one with a fixed start colour fading to white, a random size factor and a sprite picked
 * from the set.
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
 * A particle that flies in a straight line from where it appears by its (xd, yd, zd) over its life,
 * fading from one colour into another; the ominous item spawner draws these in.
 */
public final class FlyStraightTowardsParticle extends TextureSheetParticle {
    /**
     * The spawn point is kept apart from the live position because tick rebuilds the position from
     * it every tick instead of adding to it.
     */
    private final double xStart;
    private final double yStart;
    private final double zStart;
    /**
     * Packed 0xRRGGBB values; channel reads the bytes at shifts 16, 8 and 0.
     */
    private final int startColor;
    private final int endColor;

    private FlyStraightTowardsParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd,
                                       int startColor, int endColor) {
        super(level, x, y, z);
        this.xStart = x;
        this.yStart = y;
        this.zStart = z;
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
        this.startColor = startColor;
        this.endColor = endColor;
        this.f_107663_ *= 0.75F;
        this.f_107219_ = false;
        // This is the limit tick compares the counter against: Math.random() * 5 lies in [0, 5),
        // so its int part is 0 to 4, giving 25 to 29.
        this.f_107225_ = (int) (Math.random() * 5.0) + 25;
        // Applies the start colour before the first tick runs.
        this.setColor(0.0F);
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
        // The current position is copied into the previous-position fields before it moves, so
        // rendering can interpolate between the two.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        // The counter is compared before it grows. With a limit of 25 the particle ticks 25 times,
        // with progress 1/25 through 25/25, and is removed on the 26th tick.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }
        // Example: with limit 25 and counter 10, progress is 0.4. An offset of (-2, 1, 0.5) then
        // puts the particle at start + (-0.8, 0.4, 0.2).
        float progress = (float) this.f_107224_ / (float) this.f_107225_;
        this.f_107212_ = this.xStart + this.f_107215_ * progress;
        this.f_107213_ = this.yStart + this.f_107216_ * progress;
        this.f_107214_ = this.zStart + this.f_107217_ * progress;
        this.setColor(progress);
    }

    private void setColor(float progress) {
        this.f_107227_ = channel(16, progress);
        this.f_107228_ = channel(8, progress);
        this.f_107229_ = channel(0, progress);
    }

    /**
     * Linear blend of one 8-bit channel scaled to 0..1. A byte of 177 blending towards 255 at
     * progress 0.5 gives (177 + 255) / 2 / 255 ≈ 0.847.
     */
    private float channel(int shift, float progress) {
        float from = (this.startColor >> shift & 0xFF) / 255.0F;
        float to = (this.endColor >> shift & 0xFF) / 255.0F;
        return from + (to - from) * progress;
    }

    public static final class OminousSpawnProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public OminousSpawnProvider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                double xd, double yd, double zd) {
            // The spawn offsets are passed straight through as the distance covered over the whole
            // life.
            FlyStraightTowardsParticle p = new FlyStraightTowardsParticle(level, x, y, z, xd, yd, zd, 0x2BB1C9, 0xFFFFFF);
            // A random factor in [1.0, 1.5) from the level's random source.
            p.m_6569_(level.f_46441_.m_188501_() * 0.5F + 1.0F);
            p.m_108335_(this.sprites);
            return p;
        }
    }
}
