/*
 * Marks a template pool as disabled when its id contains a family's marker and that family's
 * switch currently reports off.
 */
package com.velmetia.worldgen.alias;

import com.velmetia.config.McbSwitches;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

/**
 * Decides whether a structure template pool belongs to a mob family that is switched off.
 *
 * Each family is recognised by a marker substring of the target pool id, paired with the
 * switch that turns the family off.
 */
public final class DisabledMobFamilies {

    /**
     * The switch is read through a supplier on every check, so a changed setting applies to the
     * next lookup.
     */
    private record Family(String marker, BooleanSupplier off) {}

    private static final List<Family> FAMILIES = List.of(
            new Family("/poison_skeleton", McbSwitches::boggedOff),
            new Family("mti:addons/parched/", McbSwitches::parchedOff));

    public static boolean disabled(ResourceKey<StructureTemplatePool> target) {
        String id = target.m_135782_().toString();
        for (Family family : FAMILIES) {
            // A marker match with its switch on keeps scanning, so a later family can still
            // disable the same pool.
            if (id.contains(family.marker()) && family.off().getAsBoolean()) return true;
        }
        // Ids matching no marker are never disabled.
        return false;
    }

    private DisabledMobFamilies() {}
}
