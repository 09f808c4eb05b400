package com.velmetia.mixin;

import com.moderncontentbackport.enchantment.BreachEnchantment;
import com.moderncontentbackport.enchantment.DensityEnchantment;
import com.velmetia.config.RaidConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes the Density and Breach enchantments from modern-content-backport
 * tradeable while {@link RaidConfig#maceEnchantmentTrades()} is enabled
 * (@Pseudo, so nothing fails without that mod).
 */
@Pseudo
@Mixin({DensityEnchantment.class, BreachEnchantment.class})
public abstract class McbMaceTradeMixin {

    @Inject(method = "isTradeable", at = @At("HEAD"), cancellable = true)
    private void mti$tradeableWithTrialChambers(CallbackInfoReturnable<Boolean> cir) {
        if (RaidConfig.maceEnchantmentTrades()) {
            cir.setReturnValue(true);
        }
    }
}
