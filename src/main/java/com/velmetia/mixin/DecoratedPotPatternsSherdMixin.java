/*
 * Mixin that answers DecoratedPotPatterns' item-to-pattern lookup for the added sherds before
 * vanilla's own lookup runs.
 */
package com.velmetia.mixin;

import com.velmetia.ModPotterySherds;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.DecoratedPotPatterns;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Maps the added sherds to their pot patterns. */
@Mixin(DecoratedPotPatterns.class)
public abstract class DecoratedPotPatternsSherdMixin {

    /**
     * At HEAD, a non-null key from ModPotterySherds ends the call with that key. A null key lets
     * vanilla's lookup run, so vanilla items keep their patterns.
     */
    @Inject(method = "getResourceKey", at = @At("HEAD"), cancellable = true)
    private static void mti$addedSherdPattern(Item item, CallbackInfoReturnable<ResourceKey<String>> cir) {
        ResourceKey<String> pattern = ModPotterySherds.patternFor(item);
        if (pattern != null) {
            cir.setReturnValue(pattern);
        }
    }
}
