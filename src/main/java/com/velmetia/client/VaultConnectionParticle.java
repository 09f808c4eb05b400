/*
 * A trail particle that starts at its spawn point plus the given velocity vector and moves back
 * along that vector toward the spawn point. It lives 30 to 39 ticks and dips downward on a curve
 * that steepens near the end. Each tick recomputes the position from the stored start point, and
 * rendering sets m_107271_ from a clamped ramp over the last three quarters of the life.
 */
package com.velmetia.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;

/**
 * The vault "connection trail" particle, registered for ModParticles.VAULT_CONNECTION.
 */
public final class VaultConnectionParticle extends TextureSheetParticle {
    /**
     * The spawn position is kept so that each tick can place the particle relative to it instead
     * of adding up moves.
     */
    private final double xStart;
    private final double yStart;
    private final double zStart;

    private VaultConnectionParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z);
        this.xStart = x;
        this.yStart = y;
        this.zStart = z;
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
        // Old and current position fields both start at spawn plus the offset, which matches the
        // tick formula when remaining is 1.
        this.f_107213_ = this.f_107210_ = y + yd;
        this.f_107212_ = this.f_107209_ = x + xd;
        this.f_107214_ = this.f_107211_ = z + zd;
        this.f_107663_ = 0.1F * (this.f_107223_.m_188501_() * 0.5F + 0.2F);
        float c = this.f_107223_.m_188501_() * 0.6F + 0.4F;
        this.f_107227_ = 0.9F * c;
        this.f_107228_ = 0.9F * c;
        this.f_107229_ = c;
        this.f_107219_ = false;
        // Math.random is below 1, so the lifetime is 30 plus a whole number from 0 to 9, giving 30
        // to 39 ticks.
        this.f_107225_ = (int) (Math.random() * 10.0) + 30;
        this.m_107271_(0.0F);
        this.m_6569_(1.5F);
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
    public void m_6257_(double x, double y, double z) {
        this.m_107259_(this.m_107277_().m_82386_(x, y, z));
        this.m_107275_();
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        // Once the incremented f_107224_ has reached f_107225_, the particle calls m_107274_
        // instead of moving.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
        } else {
            // Example with f_107225_ 30 and f_107224_ 15: remaining 0.5 puts the particle halfway
            // back along the offset, and elapsed 0.5 gives arc 0.0625, so y drops by 0.075. Near
            // the end, arc approaches 1 and the drop approaches 1.2.
            float remaining = 1.0F - (float) this.f_107224_ / (float) this.f_107225_;
            float elapsed = 1.0F - remaining;
            float arc = elapsed * elapsed * elapsed * elapsed;
            this.f_107212_ = this.xStart + this.f_107215_ * remaining;
            this.f_107213_ = this.yStart + this.f_107216_ * remaining - arc * 1.2F;
            this.f_107214_ = this.zStart + this.f_107217_ * remaining;
        }
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
        float lifeFraction = ((float) this.f_107224_ + partialTick) / (float) this.f_107225_;
        // The ramp argument is 0 at a quarter of the life and 1 at the end; for example,
        // lifeFraction 0.625 gives 0.5. Before the quarter point the argument is negative.
        this.m_107271_(Mth.m_144920_(0.0F, 0.6F, (lifeFraction - 0.25F) / 0.75F));
        super.m_5744_(buffer, camera, partialTick);
    }

    public static final class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                double xd, double yd, double zd) {
            VaultConnectionParticle p = new VaultConnectionParticle(level, x, y, z, xd, yd, zd);
            // The sprite set is handed to the particle before the particle is returned.
            p.m_108335_(this.sprites);
            return p;
        }
    }
}
