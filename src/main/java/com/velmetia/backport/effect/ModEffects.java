/*
 * Declares four harmful mob effects in the minecraft namespace on a DeferredRegister that
 * EffectContent attaches to the mod bus. ModPotions and PotionEffectEvents reach these effects
 * through the RegistryObjects below.
 */
package com.velmetia.backport.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {

    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "minecraft");

    /**
     * The empty braces create anonymous subclasses, which can call MobEffect's protected
     * constructor. The int argument is the effect colour.
     */
    public static final RegistryObject<MobEffect> WIND_CHARGED = MOB_EFFECTS.register("wind_charged",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 12438015) {});

    public static final RegistryObject<MobEffect> WEAVING = MOB_EFFECTS.register("weaving",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 7891290) {});

    public static final RegistryObject<MobEffect> OOZING = MOB_EFFECTS.register("oozing",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 10092388) {});

    public static final RegistryObject<MobEffect> INFESTED = MOB_EFFECTS.register("infested",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 9214860) {});
}
