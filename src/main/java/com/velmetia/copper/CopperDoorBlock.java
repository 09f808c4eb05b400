/*
 * Replaces only the vertical-neighbour update of a door so each half accepts any DoorBlock of the
 * opposite half as partner; all other updates keep the vanilla door handling.
 */
package com.velmetia.copper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/** Copper door whose halves pair with any door block, not only the same block. */
public class CopperDoorBlock extends DoorBlock {
	public CopperDoorBlock(BlockBehaviour.Properties properties, BlockSetType setType) {
		super(properties, setType);
	}

	/**
	 * When the other half's position changes: keep the neighbouring door's state with this half's
	 * value if it is any door of the opposite half, otherwise turn into air.
	 */
	@Override
	public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbourState,
			LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
		DoubleBlockHalf half = state.m_61143_(f_52730_);
		// True only toward the partner: UP from a lower half or DOWN from an upper half, e.g.
		// LOWER with UP gives true == true; the returned state is the partner's with this half, so
		// open, facing and hinge follow it.
		if (direction.m_122434_() == Direction.Axis.Y
				&& (half == DoubleBlockHalf.LOWER) == (direction == Direction.UP))
			return neighbourState.m_60734_() instanceof DoorBlock && neighbourState.m_61143_(f_52730_) != half
					? neighbourState.m_61124_(f_52730_, half) : Blocks.f_50016_.m_49966_(); // AIR
		// Horizontal neighbours and updates from the side away from the partner land here.
		return super.m_7417_(state, direction, neighbourState, level, pos, neighbourPos);
	}
}
