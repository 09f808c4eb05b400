// Stand-in for Minecraft 1.20.1's ChangeOverTimeBlock: a block that turns into its next form on random ticks.
package net.minecraft.world.level.block;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface ChangeOverTimeBlock<T extends Enum<T>> {
    Optional<BlockState> m_142123_(BlockState state);
    T m_142297_();

    // A random tick changes the block to its next form with the game's chance; the game's weighing of the forms nearby is not stood in.
    default void m_220947_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (random.m_188501_() < 0.05688889F) m_142123_(state).ifPresent(next -> level.m_46597_(pos, next));
    }
}
