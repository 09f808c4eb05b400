/*
 * Pairs a lightning rod with one fixed weathering stage, reported back through both getAge and
 * m_142297_. Both the successor lookup m_142123_ and m_6724_ defer to CopperWeathering.next, so
 * m_6724_ is true only while a later state exists.
 */
package com.velmetia.copper;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.LightningRodBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A lightning rod that ages through the copper weathering stages. The next
 * stage comes from {@link CopperWeathering}.
 */
public class WeatheringLightningRodBlock extends LightningRodBlock implements WeatheringCopper {

    /**
     * Set once in the constructor and never reassigned.
     */
    private final WeatherState age;

    public WeatheringLightningRodBlock(WeatherState age, BlockBehaviour.Properties properties) {
        super(properties);
        this.age = age;
    }

    public @Override void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Passes every argument unchanged to the inherited m_220947_.
        m_220947_(state, level, pos, random);
    }

    public @Override boolean m_6724_(BlockState state) {
        // Uses the same lookup as m_142123_, so the two agree: a state with no next stage gives
        // false here and an empty Optional there.
        return CopperWeathering.next(state).isPresent();
    }

    public WeatherState getAge() {
        return age;
    }

    public @Override Optional<BlockState> m_142123_(BlockState state) {
        return CopperWeathering.next(state);
    }

    public @Override WeatherState m_142297_() {
        return getAge();
    }
}
