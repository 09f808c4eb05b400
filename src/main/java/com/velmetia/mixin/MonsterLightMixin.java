/*
 * Mixin that makes Monster's static darkness check pass while TrialSpawnContext reports that light
 * requirements are ignored.
 */
package com.velmetia.mixin;

import com.velmetia.spawner.TrialSpawnContext;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Monsters a trial spawner spawns count as in the dark, as AnimalLightMixin lets its animals ignore light. */
@Mixin(Monster.class)
public abstract class MonsterLightMixin {

    /**
     * Setting the return value at HEAD skips vanilla's light test entirely. When the context
     * reports false, the method runs unchanged, so other monster spawns keep the normal darkness
     * rule.
     */
    @Inject(method = "isDarkEnoughToSpawn", at = @At("HEAD"), cancellable = true)
    private static void mti$trialSpawnerIgnoresLight(ServerLevelAccessor level, BlockPos pos, RandomSource random,
                                                     CallbackInfoReturnable<Boolean> cir) {
        if (TrialSpawnContext.ignoresLightRequirements()) {
            cir.setReturnValue(true);
        }
    }
}
