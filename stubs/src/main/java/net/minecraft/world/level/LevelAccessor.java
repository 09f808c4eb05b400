// Stand-in for Minecraft 1.20.1's LevelAccessor: only what mti calls.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;

public interface LevelAccessor extends LevelReader {
    RandomSource m_213780_();
    Difficulty m_46791_();
}
