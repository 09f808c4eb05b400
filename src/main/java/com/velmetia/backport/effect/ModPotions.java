/*
 * Declares one potion for each added effect in the minecraft namespace, each giving a single
 * effect instance with a duration of 3600. EffectContent attaches this register, and
 * ModPotionBrewing uses these potions as brewing results.
 */
package com.velmetia.backport.effect;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModPotions {
    public static final DeferredRegister<Potion> POTIONS =
            DeferredRegister.create(ForgeRegistries.POTIONS, "minecraft");

    public static final RegistryObject<Potion> WIND_CHARGED = POTIONS.register("wind_charged",
            () -> new Potion(new MobEffectInstance(ModEffects.WIND_CHARGED.get(), 3600)));

    public static final RegistryObject<Potion> WEAVING = POTIONS.register("weaving",
            () -> new Potion(new MobEffectInstance(ModEffects.WEAVING.get(), 3600)));

    public static final RegistryObject<Potion> OOZING = POTIONS.register("oozing",
            () -> new Potion(new MobEffectInstance(ModEffects.OOZING.get(), 3600)));
    
    public static final RegistryObject<Potion> INFESTED = POTIONS.register("infested",
            () -> new Potion(new MobEffectInstance(ModEffects.INFESTED.get(), 3600)));
}
