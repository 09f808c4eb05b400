// Stand-in for Minecraft 1.20.1's BellBlock: ringing sends a block change game event.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public class BellBlock extends Block {
    public BellBlock(Properties properties) { super(properties); }

    public boolean m_49712_(Level level, BlockPos pos, @Nullable Direction direction) { level.m_142346_(null, GameEvent.f_157792_, pos); return true; }
}
