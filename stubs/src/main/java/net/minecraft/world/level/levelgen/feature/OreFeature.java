// Stand-in for Minecraft 1.20.1's OreFeature: only the ore check that mti's OreFeatureProtectionMixin wraps (no ores are placed here).
package net.minecraft.world.level.levelgen.feature;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class OreFeature {
    public static boolean m_225186_(BlockState state, Function<BlockPos, BlockState> adjacent, RandomSource random, OreConfiguration config, OreConfiguration.TargetBlockState target, BlockPos.MutableBlockPos pos) { throw new UnsupportedOperationException("no world generation in the stand-in"); }
}
