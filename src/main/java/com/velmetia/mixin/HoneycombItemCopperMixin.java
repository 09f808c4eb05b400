/*
 * Adds a fallback to the honeycomb waxing lookup: after the original method returns,
 * CopperWeathering.waxed is consulted, but only for states the original could not map.
 */
package com.velmetia.mixin;

import com.velmetia.copper.CopperWeathering;

import java.util.Optional;

import net.minecraft.world.item.HoneycombItem;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Supplies our waxed counterpart only when vanilla found no mapping, so
 * vanilla results stay first.
 */
@Mixin(HoneycombItem.class)
public abstract class HoneycombItemCopperMixin {

    @Inject(method = "getWaxed", at = @At("RETURN"), cancellable = true)
    private static void mti$waxTrialCopper(BlockState state, CallbackInfoReturnable<Optional<BlockState>> cir) {
        // A present original result is never replaced, and when CopperWeathering.waxed is also
        // empty the original empty Optional is returned unchanged.
        if (cir.getReturnValue().isEmpty()) {
            Optional<BlockState> ours = CopperWeathering.waxed(state);
            if (ours.isPresent()) {
                cir.setReturnValue(ours);
            }
        }
    }
}
