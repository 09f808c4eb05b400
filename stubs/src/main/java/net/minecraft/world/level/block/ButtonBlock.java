// Stand-in for Minecraft 1.20.1's ButtonBlock: pressing powers it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class ButtonBlock extends Block {
    public static final BooleanProperty f_51045_ = BooleanProperty.m_61465_("powered");

    public ButtonBlock(Properties properties) { super(properties); m_49959_(f_49792_.m_61090_().m_61124_(f_51045_, false)); }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_51045_); }
    /**
     * Sets powered only; the game also updates neighbours and schedules the release tick.
     */
    public void m_51116_(BlockState state, Level level, BlockPos pos) { level.m_7731_(pos, state.m_61124_(f_51045_, true), 3); }
}
