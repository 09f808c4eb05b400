/*
 * A gust emitter: an unseen particle that spawns a gust at a random spot within spread blocks of
 * itself on every axis, once every interval + 1 ticks starting with its first tick, and ends
 * with its last gust. The gusts go through the level, so the particle engine makes them.
 */
package com.velmetia.backport.mob.client.particle;

import com.velmetia.backport.mob.ModParticles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.NoRenderParticle;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.SimpleParticleType;

public class GustSeedParticle extends NoRenderParticle {
    private final double spread;
    private final int count;
    private final int interval;
    private int spawned;

    GustSeedParticle(ClientLevel level, double x, double y, double z, double spread, int count, int interval) {
        super(level, x, y, z);
        this.spread = spread;
        this.count = count;
        this.interval = interval;
    }

    @Override
    public void m_5989_() {
        if (this.f_107224_++ % (this.interval + 1) != 0) {
            return;
        }
        this.level.m_7106_(ModParticles.GUST.get(), this.f_107223_.m_216328_(this.f_107212_, this.spread),
                this.f_107223_.m_216328_(this.f_107213_, this.spread), this.f_107223_.m_216328_(this.f_107214_, this.spread), 0.0, 0.0, 0.0);
        if (++this.spawned >= this.count) {
            this.m_107274_();
        }
    }

    /** spread in blocks, count of gusts, interval in idle ticks between two gusts. */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final double spread;
        private final int count;
        private final int interval;

        public Provider(double spread, int count, int interval) {
            this.spread = spread;
            this.count = count;
            this.interval = interval;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            return new GustSeedParticle(level, x, y, z, this.spread, this.count, this.interval);
        }
    }
}
