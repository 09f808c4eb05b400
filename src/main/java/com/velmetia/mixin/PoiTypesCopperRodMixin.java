/*
 * Intercepts both POI lookups by block state. Any state CopperWeathering.isPortedRod accepts is
 * reported under the PoiTypes.f_218066_ entry without consulting the original mapping. All other
 * states fall through to the original code.
 */
package com.velmetia.mixin;

import com.velmetia.copper.CopperWeathering;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes the ported copper rod stages count as the lightning rod POI.
 */
@Mixin(PoiTypes.class)
public abstract class PoiTypesCopperRodMixin {

    @Inject(method = "forState", at = @At("HEAD"), cancellable = true)
    private static void mti$rodStagesAreLightningRods(BlockState state, CallbackInfoReturnable<Optional<Holder<PoiType>>> cir) {
        if (CopperWeathering.isPortedRod(state)) {
            // The holder comes from the Forge POI registry by key. Whatever getHolder returns is
            // used, so an empty Optional there is returned rather than falling through to the
            // original lookup.
            cir.setReturnValue(ForgeRegistries.POI_TYPES.getHolder(PoiTypes.f_218066_));
        }
    }

    @Inject(method = "hasPoi", at = @At("HEAD"), cancellable = true)
    private static void mti$rodStagesHavePoi(BlockState state, CallbackInfoReturnable<Boolean> cir) {
        // Kept in step with forState, so a ported rod both has a POI and resolves to one.
        if (CopperWeathering.isPortedRod(state)) cir.setReturnValue(true);
    }
}
