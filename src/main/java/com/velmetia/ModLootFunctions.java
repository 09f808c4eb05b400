/*
 * Registers the loot function type that sets an ominous bottle's amplifier, under the minecraft
 * namespace.
 */
package com.velmetia;

import com.velmetia.loot.SetOminousBottleAmplifierFunction;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** Loot item function registrations. */
public final class ModLootFunctions {

    public static final DeferredRegister<LootItemFunctionType> FUNCTIONS =
            DeferredRegister.create(Registries.f_257015_, "minecraft");

    /**
     * The type wraps the function's serializer. Loot tables name it as
     * minecraft:set_ominous_bottle_amplifier and the serializer reads its settings.
     */
    public static final RegistryObject<LootItemFunctionType> SET_OMINOUS_BOTTLE_AMPLIFIER =
            FUNCTIONS.register("set_ominous_bottle_amplifier",
                    () -> new LootItemFunctionType(
                            new SetOminousBottleAmplifierFunction.Serializer()));

    private ModLootFunctions() {}
}
