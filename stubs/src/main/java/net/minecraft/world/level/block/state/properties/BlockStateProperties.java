// Stand-in for Minecraft 1.20.1's BlockStateProperties: the shared block state properties mti names.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final BooleanProperty f_61362_ = BooleanProperty.m_61465_("waterlogged");
    public static final BooleanProperty f_276520_ = BooleanProperty.m_61465_("cracked");
    public static final BooleanProperty f_61448_ = BooleanProperty.m_61465_("powered"), f_61443_ = BooleanProperty.m_61465_("lit");
    public static final DirectionProperty f_61374_ = net.minecraft.world.level.block.HorizontalDirectionalBlock.f_54117_;
}
