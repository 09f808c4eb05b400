/*
 * Decodes a jigsaw structure definition, rejects bad combinations, then generates it with the
 * jigsaw placement. The placement call runs with priorities active, and the piece generator it
 * returns is rewrapped so that, when run later, it executes inside a TrialJigsawContext scope
 * carrying the pool aliases, dimension padding and additional rooms for that start. With nonzero
 * padding the pieces are first built into a scratch builder and are all dropped if the start piece
 * leaves the padded band. The terrain adaptation is split in two: the parent settings get the
 * vanilla adjustment, and encapsulate is handled by widening the bounding box and by
 * EncapsulatingBeardifier.
 */
package com.velmetia.worldgen.jigsaw;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.velmetia.worldgen.addon.AdditionalRooms;
import com.velmetia.worldgen.alias.PoolAliasBinding;
import com.velmetia.worldgen.alias.PoolAliasLookup;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.world.level.levelgen.heightproviders.HeightProvider;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureSpawnOverride;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

/**
 * Trial Jigsaw's structure type: a jigsaw structure with pool aliases, dimension padding
 * and an extra encapsulating terrain adaptation.
 *
 * <p>The distance from the center plus the terrain adaptation margin must not exceed 128.</p>
 */
public final class TrialJigsawStructure extends Structure
{
    /**
     * Upper bound of the {@code size} field, the jigsaw depth counted from the start piece.
     */
    public static final int MAX_DEPTH = 20;

    /**
     * Cap on structure spread; the terrain adaptation margin must fit under it on top of
     * {@code max_distance_from_center}.
     */
    public static final int MAX_TOTAL_STRUCTURE_RANGE = 128;

    /** The only supported liquid setting; validated at decode. */
    private static final String IGNORE_WATERLOGGING = "ignore_waterlogging";

    /**
     * The record codec decodes all fields and the wrapping call passes the result through verify,
     * so a definition fails to load with verify's message. Optional fields default to none, no
     * aliases, zero padding and ignore_waterlogging; size must be 0 to 20 and
     * max_distance_from_center 1 to 128.
     */
    public static final Codec<TrialJigsawStructure> CODEC = ExtraCodecs.m_285994_(
        RecordCodecBuilder.<TrialJigsawStructure>mapCodec(i -> i.group(
            RegistryCodecs.m_206277_(Registries.f_256952_).fieldOf("biomes").forGetter(Structure::m_226559_),
            Codec.simpleMap(MobCategory.f_21584_, StructureSpawnOverride.f_210042_, StringRepresentable.m_14357_(MobCategory.values())).fieldOf("spawn_overrides").forGetter(Structure::m_226612_),
            GenerationStep.Decoration.f_224188_.fieldOf("step").forGetter(Structure::m_226619_),
            StrictFields.optional("terrain_adaptation", TrialTerrainAdaptation.CODEC, TrialTerrainAdaptation.NONE).forGetter(s -> s.adaptation),
            StructureTemplatePool.f_210555_.fieldOf("start_pool").forGetter(s -> s.startPool),
            StrictFields.optional("start_jigsaw_name", ResourceLocation.f_135803_).forGetter(s -> s.startJigsawName),
            Codec.intRange(0, MAX_DEPTH).fieldOf("size").forGetter(s -> s.maxDepth),
            HeightProvider.f_161970_.fieldOf("start_height").forGetter(s -> s.startHeight),
            Codec.BOOL.fieldOf("use_expansion_hack").forGetter(s -> s.useExpansionHack),
            StrictFields.optional("project_start_to_heightmap", Heightmap.Types.f_64274_).forGetter(s -> s.projectStartToHeightmap),
            Codec.intRange(1, MAX_TOTAL_STRUCTURE_RANGE).fieldOf("max_distance_from_center").forGetter(s -> s.maxDistanceFromCenter),
            StrictFields.optional("pool_aliases", PoolAliasBinding.CODEC.listOf(), List.of()).forGetter(s -> s.poolAliases),
            StrictFields.optional("dimension_padding", TrialDimensionPadding.CODEC, TrialDimensionPadding.ZERO).forGetter(s -> s.dimensionPadding),
            // Any value other than ignore_waterlogging is rejected by verify.
            StrictFields.optional("liquid_settings", Codec.STRING, IGNORE_WATERLOGGING).forGetter(s -> s.liquidSettings)
        ).apply(i, TrialJigsawStructure::new)), TrialJigsawStructure::verify).codec();

    /**
     * Kept apart from the parent settings, which only receive vanilla(), where encapsulate maps to
     * no adjustment.
     */
    private final TrialTerrainAdaptation adaptation;
    private final Holder<StructureTemplatePool> startPool;
    private final Optional<ResourceLocation> startJigsawName;
    private final int maxDepth;
    private final HeightProvider startHeight;
    private final boolean useExpansionHack;
    private final Optional<Heightmap.Types> projectStartToHeightmap;
    private final int maxDistanceFromCenter;
    private final List<PoolAliasBinding> poolAliases;
    private final TrialDimensionPadding dimensionPadding;
    private final String liquidSettings;

    public TrialJigsawStructure(
        HolderSet<Biome> biomes,
        Map<MobCategory, StructureSpawnOverride> spawnOverrides,
        GenerationStep.Decoration step,
        TrialTerrainAdaptation adaptation,
        Holder<StructureTemplatePool> startPool,
        Optional<ResourceLocation> startJigsawName,
        int maxDepth,
        HeightProvider startHeight,
        boolean useExpansionHack,
        Optional<Heightmap.Types> projectStartToHeightmap,
        int maxDistanceFromCenter,
        List<PoolAliasBinding> poolAliases,
        TrialDimensionPadding dimensionPadding,
        String liquidSettings
    )
    {
        // For encapsulate the vanilla beardifier sees no adjustment, so only
        // EncapsulatingBeardifier adds terrain for it.
        super(new StructureSettings(biomes, spawnOverrides, step, adaptation.vanilla()));
        this.adaptation = adaptation;
        this.startPool = startPool;
        this.startJigsawName = startJigsawName;
        this.maxDepth = maxDepth;
        this.startHeight = startHeight;
        this.useExpansionHack = useExpansionHack;
        this.projectStartToHeightmap = projectStartToHeightmap;
        this.maxDistanceFromCenter = maxDistanceFromCenter;
        // Copied so later changes to the decoded list do not reach this structure; List.copyOf
        // also throws on null elements.
        this.poolAliases = List.copyOf(poolAliases);
        this.dimensionPadding = dimensionPadding;
        this.liquidSettings = liquidSettings;
    }

    private static DataResult<TrialJigsawStructure> verify(TrialJigsawStructure s)
    {
        // The liquid setting is checked first, so a bad value is reported even when the range
        // check would also fail.
        if (!IGNORE_WATERLOGGING.equals(s.liquidSettings))
            return DataResult.error(() -> "liquid_settings '" + s.liquidSettings + "' is not supported: MTI's Trial templates never waterlog, which is '" + IGNORE_WATERLOGGING + "'");

        // Any adaptation other than none, encapsulate included, counts 12 blocks of margin.
        int margin = s.adaptation.hasMargin() ? 12 : 0;

        // Example: max_distance_from_center 120 with beard_thin gives 132, over 128, and fails;
        // 120 with none, or 116 with any adaptation, passes.
        return s.maxDistanceFromCenter + margin > MAX_TOTAL_STRUCTURE_RANGE
            ? DataResult.error(() -> "Structure size including terrain adaptation must not exceed " + MAX_TOTAL_STRUCTURE_RANGE)
            : DataResult.success(s);
    }

    public int maxDepth()
    {
        return maxDepth;
    }

    public List<PoolAliasBinding> poolAliases()
    {
        return poolAliases;
    }

    public TrialTerrainAdaptation adaptation()
    {
        return this.adaptation;
    }

    /**
     * Whether {@link EncapsulatingBeardifier} applies to this structure.
     */
    public boolean encapsulates()
    {
        return this.adaptation == TrialTerrainAdaptation.ENCAPSULATE;
    }

    public TrialDimensionPadding dimensionPadding()
    {
        return this.dimensionPadding;
    }

    /**
     * Other adaptations keep the parent's handling of the box.
     */
    @Override
    public BoundingBox m_226569_(BoundingBox box)
    {
        // Encapsulation reaches 12 blocks beyond the pieces.
        return encapsulates() ? box.m_191961_(12) : super.m_226569_(box);
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext context)
    {
        // The start sits on the chunk's minimum block x and z, at the height chosen by
        // start_height from the context's random source.
        ChunkPos chunk = context.f_226628_();
        int y = startHeight.m_213859_(context.f_226626_(), new WorldGenerationContext(context.f_226622_(), context.f_226629_()));
        BlockPos startPos = new BlockPos(chunk.m_45604_(), y, chunk.m_45605_());

        // Only the placement call itself runs with priorities active; the generator inside the
        // returned stub runs later and gets its scope below.
        java.util.Optional<GenerationStub> stub = TrialJigsawContext.withPriorities(() ->
            JigsawPlacement.m_227238_(context, startPool, startJigsawName, maxDepth, startPos, useExpansionHack, projectStartToHeightmap, maxDistanceFromCenter)
        );

        // No stub means no structure here, so the alias lookup and room draw are never built.
        if (stub.isEmpty())
            return stub;

        // Built once per start and captured, so each run of the wrapped generator uses the same
        // aliases, padding and rooms.
        PoolAliasLookup aliases = PoolAliasLookup.create(poolAliases, startPos, context.f_226627_());
        TrialDimensionPadding padding = dimensionPadding;
        AdditionalRooms.Draw rooms = AdditionalRooms.forAssembly(context.f_226621_());
        LevelHeightAccessor level = context.f_226629_();
        GenerationStub original = stub.get();

        // The stub keeps its position; mapLeft rewraps only a generator, and a right-hand value
        // passes through unchanged.
        return Optional.of(new GenerationStub(original.f_226669_(), original.f_226670_().mapLeft(generator -> (Consumer<StructurePiecesBuilder>) builder -> {
            // The generator runs inside the Trial scope, so aliases, padding, priorities and additional rooms apply to it.
            TrialJigsawContext.run(aliases, padding, rooms, () -> {

                // With zero padding the pieces go straight into the real builder, with no scratch
                // copy.
                if (padding.isZero())
                {
                    generator.accept(builder);
                    return;
                }

                // Pieces are built aside so the whole set can be discarded when the start piece
                // breaks the padding.
                StructurePiecesBuilder scratch = new StructurePiecesBuilder();
                generator.accept(scratch);
                PiecesContainer pieces = scratch.m_192780_();

                // Nothing is added when no piece was placed or the start piece leaves the padded band.
                if (pieces.m_192748_() || padding.startTooClose(level, pieces.f_192741_().get(0).m_73547_()))
                    return;

                // Copies every piece, in order, into the real builder only after the start piece
                // has passed the check.
                for (StructurePiece piece : pieces.f_192741_())
                    builder.m_142679_(piece);
            });
        })));
    }

    @Override
    public StructureType<?> m_213658_()
    {
        // Reads the registered type, so it needs the deferred register to have been filled before
        // it is called.
        return TrialJigsaw.TRIAL_JIGSAW.get();
    }
}
