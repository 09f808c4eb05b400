// Stand-in for Minecraft 1.20.1's MobCategory: only what mti calls.
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum MobCategory implements StringRepresentable {
    MONSTER, CREATURE, AMBIENT, AXOLOTLS, UNDERGROUND_WATER_CREATURE, WATER_CREATURE, WATER_AMBIENT, MISC;

    public static final Codec<MobCategory> f_21584_ = StringRepresentable.m_216439_(MobCategory::values);

    @Override public String m_7912_() { return name().toLowerCase(Locale.ROOT); }
}
