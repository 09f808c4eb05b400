// Stand-in for Minecraft 1.20.1's PoweredBlock (the redstone block): a full signal to every side.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class PoweredBlock extends Block {
    public PoweredBlock(Properties properties) { super(properties); }

    @Override public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 15; }
}
