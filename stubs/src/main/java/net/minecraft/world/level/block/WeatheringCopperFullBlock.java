// Stand-in for Minecraft 1.20.1's WeatheringCopperFullBlock: a full copper block of one stage that weathers on random ticks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class WeatheringCopperFullBlock extends Block implements WeatheringCopper {
    private final WeatherState weatherState;

    public WeatheringCopperFullBlock(WeatherState weatherState, Properties properties) { super(properties); this.weatherState = weatherState; }

    @Override public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { m_220947_(state, level, pos, random); }
    @Override public boolean m_6724_(BlockState state) { return m_142123_(state).isPresent(); }
    @Override public WeatherState m_142297_() { return weatherState; }
}
