// Stand-in for Minecraft 1.20.1's LeverBlock: pulling flips its power.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LeverBlock extends Block {
    public static final BooleanProperty f_54622_ = BooleanProperty.m_61465_("powered");

    public LeverBlock(Properties properties) { super(properties); m_49959_(f_49792_.m_61090_().m_61124_(f_54622_, false)); }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_54622_); }
    /**
     * Sets the flipped state only; the game also updates neighbours.
     */
    public BlockState m_54676_(BlockState state, Level level, BlockPos pos) { BlockState next = state.m_61124_(f_54622_, !state.m_61143_(f_54622_)); level.m_7731_(pos, next, 3); return next; }
}
