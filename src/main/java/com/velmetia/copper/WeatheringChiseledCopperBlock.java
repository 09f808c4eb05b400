/*
 * Chiseled copper full block whose follow-on weathering state and tick flag both come from
 * CopperWeathering.next.
 */
package com.velmetia.copper;

import java.util.Optional;

import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.WeatheringCopperFullBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Chiseled copper: full-block weathering driven by {@link CopperWeathering}. */
public class WeatheringChiseledCopperBlock extends WeatheringCopperFullBlock {
    /**
     * The stage goes straight to WeatheringCopperFullBlock, which keeps it.
     */
    public WeatheringChiseledCopperBlock(WeatheringCopper.WeatherState stage, BlockBehaviour.Properties properties) {
        super(stage, properties);
    }

    /**
     * An empty result from CopperWeathering.next marks this stage as the last one.
     */
    @Override public Optional<BlockState> m_142123_(BlockState state) { return CopperWeathering.next(state); }

    /**
     * Uses the same lookup as the override above, so this returns true exactly when a next state
     * exists.
     */
    @Override public boolean m_6724_(BlockState state) { return CopperWeathering.next(state).isPresent(); }
}
