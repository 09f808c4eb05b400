/*
 * Spawns client-side TerrainParticles textured from the block at one position, in two groups: a
 * cluster near the block's top centre and a ring of radius 3.5 around it. Both groups draw from
 * the level's random source and go through pillar, which builds each particle, sets its velocity
 * and lifetime, and hands it to the client's particle engine. Nothing happens when the client has
 * no level loaded.
 */
package com.velmetia.backport.mace.client.particle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class MaceSmashParticles {
  private MaceSmashParticles() {
  }

  public static void spawn(BlockPos pos, int count) {
    Minecraft mc = Minecraft.m_91087_();
    var level = mc.f_91073_;
    if (level == null)
      return;

    BlockState blockState = level.m_8055_(pos);
    // The state read here supplies every particle's texture, so a state rejected by any of these
    // three checks produces no particles at all.
    if (blockState.m_60795_() || blockState.m_60713_(Blocks.f_50110_) || !blockState.m_245147_())
      return;

    RandomSource random = level.m_213780_();
    Vec3 center = pos.m_252807_().m_82520_(0.0, 0.5, 0.0);

    // The count is compared as a float, so count 750 gives 250 cluster particles here and 500 ring
    // particles below. A count of 0 or less gives none.
    for (int i = 0; (float) i < (float) count / 3.0F; i++) {
      double px = center.f_82479_ + random.m_188583_() / 2.0;
      double pz = center.f_82481_ + random.m_188583_() / 2.0;
      pillar(mc, level, blockState, pos, random, px, center.f_82480_, pz, 0.2);
    }

    for (int i = 0; (float) i < (float) count / 1.5F; i++) {
      // The angle i is used directly in radians, so successive ring particles step about 57
      // degrees around the circle. Each also gets random jitter of half an m_188583_ sample on X
      // and Z.
      double px = center.f_82479_
          + 3.5 * Math.cos(i)
          + random.m_188583_() / 2.0;
      double pz = center.f_82481_
          + 3.5 * Math.sin(i)
          + random.m_188583_() / 2.0;
      pillar(mc, level, blockState, pos, random, px, center.f_82480_, pz, 0.05);
    }
  }

  private static void pillar(
      Minecraft mc,
      ClientLevel level,
      BlockState blockState,
      BlockPos pos,
      RandomSource random,
      double px,
      double py,
      double pz,
      double heightScale) {
    // The first and third samples are drawn only to advance the random sequence.
    random.m_188583_();
    // Only this middle sample, scaled by heightScale (0.2 for the cluster, 0.05 for the ring),
    // feeds the vertical velocity. The other two samples only advance the shared sequence.
    double yMotion = random.m_188583_() * heightScale;
    random.m_188583_();
    TerrainParticle particle = new TerrainParticle(
        level,
        px,
        py,
        pz,
        0.0,
        0.0,
        0.0,
        blockState,
        pos);
    particle.m_172260_(
        random.m_188583_() / 30.0,
        yMotion + random.m_188583_() / 2.0,
        random.m_188583_() / 30.0);
    // The lifetime is 20 plus m_188503_(20), so it falls between 20 and 39.
    particle.m_107257_(random.m_188503_(20) + 20);
    mc.f_91061_.m_107344_(particle);
  }
}
