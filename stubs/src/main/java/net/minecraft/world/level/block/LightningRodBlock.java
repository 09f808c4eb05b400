// Stand-in for Minecraft 1.20.1's LightningRodBlock: a rod that a lightning strike powers.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class LightningRodBlock extends RodBlock {
    public LightningRodBlock(Properties properties) { super(properties); }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(BlockStateProperties.f_61448_); }
    /**
     * Never turned off here; the game schedules unpowering and updates neighbours.
     */
    public void m_153760_(BlockState state, Level level, BlockPos pos) { level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61448_, true), 3); }
}
