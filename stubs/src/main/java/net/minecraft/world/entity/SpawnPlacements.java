// Stand-in for Minecraft 1.20.1's SpawnPlacements: no placement rules are registered, so every spot passes.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.util.RandomSource;

public final class SpawnPlacements {
    public static boolean m_217074_(EntityType<?> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) { return true; }
    private SpawnPlacements() {}
}
