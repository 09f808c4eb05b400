// Stand-in for Minecraft 1.20.1's Heightmap: only what mti calls.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public class Heightmap {
    public enum Types implements StringRepresentable {
        WORLD_SURFACE_WG, WORLD_SURFACE, OCEAN_FLOOR_WG, OCEAN_FLOOR, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES;

        public static final Codec<Types> f_64274_ = StringRepresentable.m_216439_(Types::values);

        /**
         * The game serializes these by their upper-case names instead.
         */
        @Override public String m_7912_() { return name().toLowerCase(Locale.ROOT); }
    }
}
