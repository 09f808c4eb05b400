/*
 * Keeps a lit flag and the last seen redstone signal in the block state; placement and neighbour
 * changes on the server both funnel into checkAndFlip, which compares the current signal with the
 * stored one and toggles the light only on a rising edge.
 */
package com.velmetia.copper;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Copper bulb: toggles its light each time it receives a new redstone signal and reports
 * a comparator output of 15 while lit.
 */
public class CopperBulbBlock extends Block {
	public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
	public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

	public CopperBulbBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// New bulbs start unlit and unpowered, so the first check after placement treats any
		// signal as a rising edge.
		this.m_49959_(this.m_49966_().m_61124_(LIT, false)
				.m_61124_(POWERED, false));
	}

	@Override
	public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState,
			boolean movedByPiston) {
		// Only when a different block was replaced, so the writes checkAndFlip makes to the same
		// bulb do not start another check.
		if (oldState.m_60734_() != state.m_60734_() && level instanceof ServerLevel server) {
			this.checkAndFlip(state, server, pos);
		}
	}

	@Override
	public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbourBlock,
			BlockPos neighbourPos, boolean movedByPiston) {
		if (level instanceof ServerLevel server) {
			this.checkAndFlip(state, server, pos);
		}
	}

	/**
	 * Stores the current redstone signal in POWERED; on a rising edge the light is toggled
	 * and the matching turn on/off sound is played.
	 */
	public void checkAndFlip(BlockState state, ServerLevel level, BlockPos pos) {
		boolean signal = level.m_276867_(pos);
		// Unchanged signal: nothing to store and no block update sent.
		if (signal == state.m_61143_(POWERED)) return;
		BlockState flipped = state;
		// E.g. unlit bulb, POWERED false, signal true: LIT becomes true, the turn-on sound plays
		// and POWERED becomes true; removing the signal later only stores false without flipping.
		if (!state.m_61143_(POWERED)) {
			flipped = flipped.m_61122_(LIT);
			level.m_247517_(null, pos, flipped.m_61143_(LIT) ? CopperBlocks.registered(CopperBlocks.COPPER_BULB_TURN_ON)
					: CopperBlocks.registered(CopperBlocks.COPPER_BULB_TURN_OFF), SoundSource.BLOCKS);
		}
		level.m_7731_(pos, flipped.m_61124_(POWERED, signal), 3);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(new Property[] { LIT, POWERED });
	}

	@Override
	public boolean m_7278_(BlockState state) {
		return true;
	}

	@Override
	public int m_6782_(BlockState state, Level level, BlockPos pos) {
		// Reads LIT from the state at pos, not from the passed state.
		return level.m_8055_(pos).m_61143_(LIT) ? 15 : 0;
	}
}
