// Stand-in for Minecraft 1.20.1's LevelReader: only what mti calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    int m_45517_(LightLayer layer, BlockPos pos);
}
