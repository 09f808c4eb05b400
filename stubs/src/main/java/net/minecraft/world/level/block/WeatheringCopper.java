// Stand-in for Minecraft 1.20.1's WeatheringCopper: the oxidation stages; the stand-in has no vanilla block that weathers.
package net.minecraft.world.level.block;

import java.util.Optional;

import net.minecraft.world.level.block.state.BlockState;

public interface WeatheringCopper extends ChangeOverTimeBlock<WeatheringCopper.WeatherState> {
    enum WeatherState { UNAFFECTED, EXPOSED, WEATHERED, OXIDIZED }

    static BlockState m_154906_(BlockState state) { return state; }
    static Optional<BlockState> m_154899_(BlockState state) { return Optional.empty(); }
    @Override default Optional<BlockState> m_142123_(BlockState state) { return Optional.empty(); }
}
