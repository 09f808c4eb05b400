// Stand-in for Minecraft 1.20.1's BlockSource: the level and position of the block that dispenses.
package net.minecraft.core;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockSource {
    ServerLevel m_7727_();
    BlockPos m_7961_();
    default BlockState m_6414_() { return m_7727_().m_8055_(m_7961_()); }
}
