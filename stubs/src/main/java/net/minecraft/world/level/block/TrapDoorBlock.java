// Stand-in for Minecraft 1.20.1's TrapDoorBlock: a trapdoor of a block set; the set is private, as in the game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class TrapDoorBlock extends Block {
    public static final BooleanProperty f_57514_ = BooleanProperty.m_61465_("open");
    public static final BooleanProperty f_57516_ = BooleanProperty.m_61465_("powered");
    private final BlockSetType type;

    public TrapDoorBlock(Properties properties, BlockSetType type) { super(properties); this.type = type; m_49959_(f_49792_.m_61090_().m_61124_(f_57514_, false).m_61124_(f_57516_, false).m_61124_(BlockStateProperties.f_61362_, false)); }

    /**
     * Lacks the game's facing and half properties.
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_57514_, f_57516_, BlockStateProperties.f_61362_); }
}
