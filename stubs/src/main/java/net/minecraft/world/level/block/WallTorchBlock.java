// Stand-in for Minecraft 1.20.1's WallTorchBlock: only what mti calls.
package net.minecraft.world.level.block;

import net.minecraft.core.particles.ParticleOptions;

public class WallTorchBlock extends TorchBlock {
    public WallTorchBlock(Properties properties, ParticleOptions flameParticle) { super(properties, flameParticle); }
}
