/*
 * Builds the set of extra hallway elements for trial chamber assembly. forAssembly returns nothing
 * unless the option is on. of looks up both pools and snapshots the rooms pool's templates as
 * extras for the hallway pool. The assembler then asks the Draw, through extraFor, what to add for
 * each pool.
 */
package com.velmetia.worldgen.addon;

import com.velmetia.MTI;
import com.velmetia.config.RaidConfig;
import com.velmetia.mixin.StructureTemplatePoolAccessor;

import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

/**
 * Supplies the extra rooms that the additionalRooms option adds to the
 * trial chambers hallway pool.
 */
public final class AdditionalRooms {

    public static final ResourceLocation HALLWAY = new ResourceLocation("mti", "trials/hallway");
    public static final ResourceLocation ROOMS = new ResourceLocation("mti", "addons/rooms/hallway");

    /**
     * Room templates that count as encounters.
     */
    private static final Set<ResourceLocation> ENCOUNTERS = Set.of(
            new ResourceLocation("mti", "addons/rooms/crossroads"));

    /**
     * Ensures the missing-pool warning is logged at most once per run; volatile makes the flag
     * visible across threads.
     */
    private static volatile boolean warned;

    /**
     * The hallway pool and the elements to add to it; {@link #NONE} adds nothing.
     */
    public record Draw(@Nullable StructureTemplatePool hallway, List<StructurePoolElement> extra) {
        public static final Draw NONE = new Draw(null, List.of());

        /**
         * Pools are compared by reference, so only the exact hallway instance looked up in of
         * receives the extras. Every other pool, and every pool under NONE, gets an empty list.
         */
        public List<StructurePoolElement> extraFor(StructureTemplatePool pool) {
            return pool == hallway ? extra : List.of();
        }
    }

    /**
     * Honours the additionalRooms option.
     */
    public static Draw forAssembly(RegistryAccess access) {
        return RaidConfig.additionalRooms() ? of(access) : Draw.NONE;
    }

    public static Draw of(RegistryAccess access) {
        Registry<StructureTemplatePool> pools = access.m_175515_(Registries.f_256948_);
        // A missing entry comes back as null, which the check below handles.
        StructureTemplatePool hallway = pools.m_7745_(HALLWAY);
        StructureTemplatePool rooms = pools.m_7745_(ROOMS);

        if (hallway == null || rooms == null) {
            if (!warned) {
                warned = true;
                MTI.LOGGER.warn("[MTI] additionalRooms is on but pool {} or {} is missing; chambers generate without them",
                        HALLWAY, ROOMS);
            }
            return Draw.NONE;
        }

        // Copies the rooms pool's elements as the hallway extras.
        return new Draw(hallway, List.copyOf(((StructureTemplatePoolAccessor) rooms).mti$templates()));
    }

    public static boolean isEncounter(ResourceLocation template) {
        // Only exact template ids in ENCOUNTERS match; ids that differ only in path prefix do not.
        return ENCOUNTERS.contains(template);
    }

    private AdditionalRooms() {}
}
