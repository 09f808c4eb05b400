package com.velmetia.worldgen.jigsaw;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;

/**
 * Trial Jigsaw's terrain adaptation term.
 *
 * <p>{@code none}, {@code bury}, {@code beard_thin} and {@code beard_box} map to
 * {@link TerrainAdjustment}'s constants. {@code encapsulate} does not exist in vanilla and is
 * handled by {@link EncapsulatingBeardifier}.</p>
 */
public enum TrialTerrainAdaptation implements StringRepresentable {
    NONE("none", TerrainAdjustment.NONE),
    BURY("bury", TerrainAdjustment.BURY),
    BEARD_THIN("beard_thin", TerrainAdjustment.BEARD_THIN),
    BEARD_BOX("beard_box", TerrainAdjustment.BEARD_BOX),

    /**
     * Handled by {@link EncapsulatingBeardifier}; vanilla gets no adjustment for it.
     */
    ENCAPSULATE("encapsulate", TerrainAdjustment.NONE);

    public static final Codec<TrialTerrainAdaptation> CODEC = StringRepresentable.m_216439_(TrialTerrainAdaptation::values);

    private final String id;

    /**
     * What the vanilla parent structure settings get.
     */
    private final TerrainAdjustment vanilla;

    TrialTerrainAdaptation(String id, TerrainAdjustment vanilla) {
        this.id = id;
        this.vanilla = vanilla;
    }

    public TerrainAdjustment vanilla() {
        return vanilla;
    }

    public boolean hasMargin() {
        return this != NONE;
    }

    @Override
    public String m_7912_() {
        return id;
    }
}
