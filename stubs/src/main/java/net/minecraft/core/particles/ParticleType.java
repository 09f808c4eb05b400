// Stand-in for Minecraft 1.20.1's ParticleType: only what mti calls.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    public final boolean overrideLimiter;

    protected ParticleType(boolean overrideLimiter) { this.overrideLimiter = overrideLimiter; }
}
