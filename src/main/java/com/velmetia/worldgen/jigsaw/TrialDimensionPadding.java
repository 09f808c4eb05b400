package com.velmetia.worldgen.jigsaw;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * A vertical band the start piece's bounding box must not leave, measured inward from the
 * level's bottom and top. Checked against the start piece's box in
 * {@link TrialJigsawStructure}.
 */
public record TrialDimensionPadding(int bottom, int top) {
    public static final TrialDimensionPadding ZERO = new TrialDimensionPadding(0, 0);

    private static final Codec<TrialDimensionPadding> RECORD_CODEC = RecordCodecBuilder.create(i -> i.group(
            StrictFields.optional("bottom", ExtraCodecs.f_144628_, 0).forGetter(TrialDimensionPadding::bottom),
            StrictFields.optional("top", ExtraCodecs.f_144628_, 0).forGetter(TrialDimensionPadding::top)
    ).apply(i, TrialDimensionPadding::new));

    /** A bare int stands for equal bottom and top padding. */
    public static final Codec<TrialDimensionPadding> CODEC = Codec.either(ExtraCodecs.f_144628_, RECORD_CODEC)
            .xmap(
                    either -> either.map(i -> new TrialDimensionPadding(i, i), Function.identity()),
                    padding -> padding.bottom == padding.top ? Either.left(padding.bottom) : Either.right(padding)
            );

    public boolean isZero() {
        return bottom == 0 && top == 0;
    }

    public int minY(LevelHeightAccessor level) {
        return level.m_141937_() + bottom;
    }

    /**
     * Exclusive upper bound of the band.
     */
    public int maxYExclusive(LevelHeightAccessor level) {
        return level.m_151558_() - top;
    }

    /**
     * Whether the start box's vertical extent pokes past the band; never with zero padding.
     */
    public boolean startTooClose(LevelHeightAccessor level, BoundingBox start) {
        return !isZero() && (start.m_162396_() < minY(level) || start.m_162400_() >= maxYExclusive(level));
    }
}
