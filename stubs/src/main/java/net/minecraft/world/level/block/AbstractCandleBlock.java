// Stand-in for Minecraft 1.20.1's AbstractCandleBlock: a lit flag that putting out clears.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public abstract class AbstractCandleBlock extends Block {
    public static final BooleanProperty f_151895_ = BooleanProperty.m_61465_("lit");

    protected AbstractCandleBlock(Properties properties) { super(properties); }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_151895_); }
    /**
     * Only clears lit; the game also plays the extinguish sound, shows smoke and sends a block
     * change event.
     */
    public static void m_151899_(@Nullable Player player, BlockState state, Level level, BlockPos pos) { level.m_7731_(pos, state.m_61124_(f_151895_, false), 11); }
}
