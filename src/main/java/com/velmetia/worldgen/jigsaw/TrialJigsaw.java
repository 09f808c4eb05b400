/*
 * Registers the trial_jigsaw structure type under the mti namespace through a Forge deferred
 * register.
 */
package com.velmetia.worldgen.jigsaw;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Structure-type registration for the Trial Jigsaw plugin.
 */
public final class TrialJigsaw
{
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES = DeferredRegister.create(Registries.f_256938_, "mti");

    /**
     * The outer lambda supplies the registry entry; the inner one is the StructureType, whose
     * codec decodes TrialJigsawStructure.
     */
    public static final RegistryObject<StructureType<TrialJigsawStructure>> TRIAL_JIGSAW
            = STRUCTURE_TYPES.register("trial_jigsaw", () -> () -> TrialJigsawStructure.CODEC);

    private TrialJigsaw()
    {
    }
}
