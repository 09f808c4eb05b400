// Stand-in for Minecraft 1.20.1's WorldGenerationContext: the height range a generator works in (from the level).
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;

public record WorldGenerationContext(ChunkGenerator generator, LevelHeightAccessor level) {}
