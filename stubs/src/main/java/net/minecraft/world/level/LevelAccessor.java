// Stand-in for Minecraft 1.20.1's LevelAccessor: only what mti calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public interface LevelAccessor extends LevelReader {
    net.minecraft.world.Difficulty m_46791_();
    boolean m_7731_(BlockPos pos, BlockState state, int flags);
    void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);
    /**
     * Abstract in this stub; the game's default method queues the fluid tick itself.
     */
    void m_186469_(BlockPos pos, Fluid fluid, int delay);
}
