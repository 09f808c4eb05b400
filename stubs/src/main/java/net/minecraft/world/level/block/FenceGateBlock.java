// Stand-in for Minecraft 1.20.1's FenceGateBlock: a gate's open and powered flags.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class FenceGateBlock extends Block {
    public static final BooleanProperty f_53341_ = BooleanProperty.m_61465_("open");
    public static final BooleanProperty f_53342_ = BooleanProperty.m_61465_("powered");

    public FenceGateBlock(Properties properties) { super(properties); m_49959_(f_49792_.m_61090_().m_61124_(f_53341_, false).m_61124_(f_53342_, false)); }

    /**
     * Lacks the game's facing and in_wall properties.
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_53341_, f_53342_); }
}
