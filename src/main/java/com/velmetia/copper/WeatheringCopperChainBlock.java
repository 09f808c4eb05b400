/*
 * Chain block that carries a weathering stage fixed at construction and asks CopperWeathering.next
 * for both its successor state and whether it keeps ticking. m_213898_ forwards to the inherited
 * m_220947_, and m_142297_ returns the stored stage.
 */
package com.velmetia.copper;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.ChainBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Copper chain: a {@link ChainBlock} that weathers through {@link CopperWeathering}. */
public class WeatheringCopperChainBlock extends ChainBlock implements WeatheringCopper {
    /**
     * Final, so a block instance never changes its stage.
     */
    private final WeatherState age;

    public WeatheringCopperChainBlock(WeatherState age, BlockBehaviour.Properties properties) {
        super(properties);
        this.age = age;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel serverLevel, BlockPos pos, RandomSource random) {
        // Receives a ServerLevel and passes every argument unchanged to m_220947_.
        m_220947_(state, serverLevel, pos, random);
    }

    // Ticks randomly only while a further weathering stage exists.
    @Override
    public boolean m_6724_(BlockState state) {
        return CopperWeathering.next(state).isPresent();
    }

    public WeatherState getAge() {
        return this.age;
    }

    @Override
    public Optional<BlockState> m_142123_(BlockState state) {
        // An empty Optional means no further stage, which also turns the flag above false.
        return CopperWeathering.next(state);
    }

    /**
     * Returns the same stage as getAge.
     */
    public WeatherState m_142297_() { return getAge(); }
}
