package com.velmetia.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.BlockAndTintGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets mobs spawned by a trial spawner ignore light level requirements.
 * {@link Animal#isBrightEnoughToSpawn} reports true whenever the trial spawn
 * context says light requirements are ignored.
 */
@Mixin(Animal.class)
public abstract class AnimalLightMixin {

    @Inject(method = "isBrightEnoughToSpawn", at = @At("HEAD"), cancellable = true)
    private static void mti$trialSpawnerIgnoresLight(BlockAndTintGetter level, BlockPos pos,
                                                     CallbackInfoReturnable<Boolean> cir) {
        if (com.velmetia.spawner.TrialSpawnContext.ignoresLightRequirements()) {
            cir.setReturnValue(true);
        }
    }
}
