// Stand-in for Minecraft 1.20.1's ParticleEngine: the particles added, in order; makes them through the registered providers and ticks the live ones.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;

public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();

    public void m_107344_(Particle particle) { particles.add(particle); }

    // Stand-in helper (ClientLevel's addParticle): adds the particle the type's provider makes, if any.
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle add(ClientLevel level, T options, double x, double y, double z, double dx, double dy, double dz) {
        ParticleProvider<T> provider = (ParticleProvider<T>) RegisterParticleProvidersEvent.PROVIDERS.get(options.m_6012_());
        Particle particle = provider == null ? null : provider.m_6966_(options, level, x, y, z, dx, dy, dz);
        if (particle != null) m_107344_(particle);
        return particle;
    }

    // Every live particle ticks (those added meanwhile wait for the next tick), then the ones that ended go.
    public void m_107388_() {
        for (Particle particle : List.copyOf(particles)) particle.m_5989_();
        particles.removeIf(p -> p.removed);
    }
}
