/*
 * Actuates interactive blocks reached by a burst, with WindChargeReach supplying the positions and
 * each one handled according to its block type. Doors, trapdoors and fence gates flip their open
 * state, buttons and levers go through their own block methods, bells get m_49712_ with a
 * direction from the burst, and candles with f_151895_ set go through
 * AbstractCandleBlock.m_151899_. Nothing runs when f_46443_ is set, and Breeze charges also need
 * the GameRules.f_46132_ rule.
 */
package com.velmetia.backport.mob.entity.projectile;

import com.velmetia.backport.mixin.MobTrapDoorBlockAccessor;
import com.velmetia.entity.WindChargeReach;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractCandleBlock;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

/**
 * Gust trigger for wind-charge bursts. The door/trapdoor/gate/button/lever/bell/candle blocks
 * caught in the blast radius are actuated.
 *
 * @see BreezeWindChargeEntity
 */
public final class WindChargeBlockTrigger {

	private WindChargeBlockTrigger() {
		// utility
	}

	/**
	 * Triggers the gust-capable blocks reached by a {@code radius}-radius burst centred on
	 * {@code center}. For Breeze charges the whole trigger is gated by a game rule.
	 */
	public static void trigger(Level level, Vec3 center, float radius, @Nullable Entity source) {
		if (level.f_46443_) {
			return;
		}

		// Only Breeze charges are gated by the rule; other sources and a null source always go
		// ahead.
		if (source instanceof BreezeWindChargeEntity && !level.m_46469_().m_46207_(GameRules.f_46132_)) {
			return;
		}

		// The positions arrive as a Set, so each block is handled at most once per burst.
		for (BlockPos pos : reachedBlocks(level, center, radius)) {
			triggerBlock(level, pos, center);
		}
	}

	/** Every block reachable by a {@code radius}-unit blast from {@code center}. */
	private static Set<BlockPos> reachedBlocks(Level level, Vec3 center, float radius) {
		return WindChargeReach.reachedBlocks(level, center, radius);
	}

	private static void triggerBlock(Level level, BlockPos pos, Vec3 center) {
		BlockState state = level.m_8055_(pos);
		if (state.m_60734_() instanceof DoorBlock door) {
			// Acting only on the lower half means a door with both halves in reach toggles once;
			// doors with f_52729_ set, or whose block set type has f_278463_ false, are skipped.
			if (state.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER && !state.m_61143_(DoorBlock.f_52729_)
					&& door.m_278711_().f_278463_()) {
				door.m_153165_(null, level, state, pos, !state.m_61143_(DoorBlock.f_52727_));
			}
		} else if (state.m_60734_() instanceof TrapDoorBlock trapdoor) {
			// The trapdoor's BlockSetType has no public getter; it is read through an accessor mixin.
			BlockSetType type = ((MobTrapDoorBlockAccessor) trapdoor).mti$getType();
			// Trapdoors are flipped directly: the new state is set with flag 2, the block set
			// type's open or close sound plays at pitch 0.9 to 1.0, and the matching game event is
			// emitted.
			if (!state.m_61143_(TrapDoorBlock.f_57516_) && type.f_278463_()) {
				boolean open = !state.m_61143_(TrapDoorBlock.f_57514_);
				level.m_7731_(pos, state.m_61124_(TrapDoorBlock.f_57514_, open), 2);
				level.m_5594_(null, pos, open ? type.f_271258_() : type.f_271425_(),
						SoundSource.BLOCKS, 1.0F, level.m_213780_().m_188501_() * 0.1F + 0.9F);
				level.m_142346_(null, open ? GameEvent.f_157796_ : GameEvent.f_157793_, pos);
				// A trapdoor with f_61362_ set also schedules a tick for Fluids.f_76193_ after the
				// change.
				if (state.m_61143_(BlockStateProperties.f_61362_)) {
					level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
				}
			}
		} else if (state.m_60734_() instanceof FenceGateBlock) {
			// Gates with f_53342_ set are skipped; unlike doors and trapdoors, there is no block
			// set type check.
			if (!state.m_61143_(FenceGateBlock.f_53342_)) {
				boolean open = !state.m_61143_(FenceGateBlock.f_53341_);
				level.m_7731_(pos, state.m_61124_(FenceGateBlock.f_53341_, open), 2);
				level.m_5594_(null, pos, open ? SoundEvents.f_11873_ : SoundEvents.f_11872_, SoundSource.BLOCKS,
						1.0F, level.m_213780_().m_188501_() * 0.1F + 0.9F);
				level.m_142346_(null, open ? GameEvent.f_157796_ : GameEvent.f_157793_, pos);
			}
		} else if (state.m_60734_() instanceof ButtonBlock button) {
			// A button with f_51045_ already set is not pressed again; levers have no such check
			// and are always passed to m_54676_.
			if (!state.m_61143_(ButtonBlock.f_51045_)) {
				button.m_51116_(state, level, pos);
			}
		} else if (state.m_60734_() instanceof LeverBlock lever) {
			lever.m_54676_(state, level, pos);
		} else if (state.m_60734_() instanceof BellBlock bell) {
			// Example: centre (0.5, 64, 0.5) and a bell at (3, 64, 0) give the vector (3, 0.5, 0),
			// so the x-dominant direction is passed.
			bell.m_49712_(level, pos, directionFrom(center, pos));
		} else if (state.m_60734_() instanceof AbstractCandleBlock && state.m_61143_(AbstractCandleBlock.f_151895_)) {
			AbstractCandleBlock.m_151899_(null, state, level, pos);
		}
	}

	/** The direction from the burst {@code center} towards the centre of {@code pos}. */
	private static Direction directionFrom(Vec3 center, BlockPos pos) {
		Vec3 toBell = Vec3.m_82512_(pos).m_82546_(center);
		return Direction.m_122366_(toBell.f_82479_, toBell.f_82480_, toBell.f_82481_);
	}
}
