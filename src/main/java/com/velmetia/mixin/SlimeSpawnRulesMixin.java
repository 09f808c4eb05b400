/*
 * Lets slimes spawned by a trial spawner skip the slime-specific spawn rules. At the head of
 * checkSlimeSpawnRules, when TrialSpawnContext marks the current spawn as a trial spawner spawn,
 * the result of the general Mob.m_217057_ check is returned instead. Other spawns run the original
 * rules.
 */
package com.velmetia.mixin;

import com.velmetia.spawner.TrialSpawnContext;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Slime.class)
public abstract class SlimeSpawnRulesMixin {

    @Inject(method = "checkSlimeSpawnRules", at = @At("HEAD"), cancellable = true)
    private static void mti$trialSpawnerSkipsSlimeChunks(
            EntityType<Slime> type, LevelAccessor level, MobSpawnType reason,
            BlockPos pos, RandomSource random,
            CallbackInfoReturnable<Boolean> cir) {
        if (TrialSpawnContext.isTrialSpawnerSpawn()) {
            // Setting the return value on a cancellable injection ends the method here, so the
            // slime checks that follow never run.
            cir.setReturnValue(Mob.m_217057_(type, level, reason, pos, random));
        }
    }
}
