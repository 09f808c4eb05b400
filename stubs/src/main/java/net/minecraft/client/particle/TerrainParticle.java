// Stand-in for Minecraft 1.20.1's TerrainParticle: a bit of a block's texture, flying.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class TerrainParticle extends TextureSheetParticle {
    public final BlockState state;

    public TerrainParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, BlockState state, BlockPos pos) { super(level, x, y, z, xd, yd, zd); this.state = state; }

    @Override public ParticleRenderType m_7556_() { return ParticleRenderType.f_107429_; }
}
