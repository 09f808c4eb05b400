// Stand-in for Minecraft 1.20.1's BlockPlaceContext: who places where, and which way they face.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BlockPlaceContext {
    private final Level level;
    @Nullable private final Player player;
    private final BlockPos pos;

    public BlockPlaceContext(Level level, @Nullable Player player, BlockPos pos) { this.level = level; this.player = player; this.pos = pos; }

    public Level m_43725_() { return level; }
    @Nullable public Player m_43723_() { return player; }
    public BlockPos m_8083_() { return pos; }
    // The horizontal direction the player looks along (yaw 0 is south), north without a player.
    public Direction m_8125_() {
        if (player == null) return Direction.NORTH;
        int q = Math.floorMod(Math.round(player.m_146908_() / 90f), 4);
        return new Direction[] {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST}[q];
    }
}
