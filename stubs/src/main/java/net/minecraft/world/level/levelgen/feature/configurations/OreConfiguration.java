// Stand-in for Minecraft 1.20.1's OreConfiguration: only the target state that mti reads.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.block.state.BlockState;

public class OreConfiguration {
    public static class TargetBlockState {
        public final BlockState f_161033_;

        TargetBlockState(BlockState state) { f_161033_ = state; }
    }
}
