// Stand-in for Minecraft 1.20.1's TorchBlock: a torch and the flame particle it shows.
package net.minecraft.world.level.block;

import net.minecraft.core.particles.ParticleOptions;

public class TorchBlock extends Block {
    public final ParticleOptions flameParticle;

    public TorchBlock(Properties properties, ParticleOptions flameParticle) { super(properties); this.flameParticle = flameParticle; }
}
