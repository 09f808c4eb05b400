// Stand-in for Minecraft 1.20.1's GenerationStep: only what mti calls.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public class GenerationStep {
    public enum Decoration implements StringRepresentable {
        RAW_GENERATION, LAKES, LOCAL_MODIFICATIONS, UNDERGROUND_STRUCTURES, SURFACE_STRUCTURES, STRONGHOLDS,
        UNDERGROUND_ORES, UNDERGROUND_DECORATION, FLUID_SPRINGS, VEGETAL_DECORATION, TOP_LAYER_MODIFICATION;

        public static final Codec<Decoration> f_224188_ = StringRepresentable.m_216439_(Decoration::values);

        @Override public String m_7912_() { return name().toLowerCase(Locale.ROOT); }
    }
}
