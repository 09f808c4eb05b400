// Stand-in for Minecraft 1.20.1's Structure: settings, the generation context and stub, and what mti overrides.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.datafixers.util.Either;

import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    private final StructureSettings settings;

    protected Structure(StructureSettings settings) { this.settings = settings; }

    public HolderSet<Biome> m_226559_() { return settings.biomes(); }
    public Map<MobCategory, StructureSpawnOverride> m_226612_() { return settings.spawnOverrides(); }
    public GenerationStep.Decoration m_226619_() { return settings.step(); }
    // Terrain adaptation reaches 12 blocks beyond the pieces.
    public BoundingBox m_226569_(BoundingBox box) { return settings.terrainAdaptation() == TerrainAdjustment.NONE ? box : box.m_191961_(12); }

    protected abstract Optional<GenerationStub> m_214086_(GenerationContext context);
    public abstract StructureType<?> m_213658_();

    public record StructureSettings(HolderSet<Biome> biomes, Map<MobCategory, StructureSpawnOverride> spawnOverrides, GenerationStep.Decoration step, TerrainAdjustment terrainAdaptation) {}

    /**
     * Unlike the game's context, this one lacks the biome source, random state, template manager
     * and biome predicate.
     */
    public record GenerationContext(RegistryAccess f_226621_, ChunkGenerator f_226622_, RandomSource f_226626_, long f_226627_, ChunkPos f_226628_, LevelHeightAccessor f_226629_) {}

    public record GenerationStub(BlockPos f_226669_, Either<Consumer<StructurePiecesBuilder>, StructurePiecesBuilder> f_226670_) {}
}
