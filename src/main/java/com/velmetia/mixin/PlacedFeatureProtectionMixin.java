/*
 * Reports feature placement to StructureProtection as a nesting depth: each placeWithContext call
 * is bracketed by beginFeature at entry and endFeature at return. The depth is reset at the entry
 * of placeWithBiomeCheck, so each biome-checked placement starts from a fresh depth, whatever an
 * earlier placement left behind.
 */
package com.velmetia.mixin;

import com.velmetia.worldgen.protect.StructureProtection;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlacedFeature.class)
public abstract class PlacedFeatureProtectionMixin {

    @Inject(method = "placeWithBiomeCheck", at = @At("HEAD"))
    private void mti$resetDepth(WorldGenLevel level, ChunkGenerator generator,
                                RandomSource random, BlockPos origin,
                                CallbackInfoReturnable<Boolean> cir) {
        StructureProtection.resetFeatureDepth();
    }

    @Inject(method = "placeWithContext", at = @At("HEAD"))
    private void mti$beginFeature(PlacementContext context, RandomSource random,
                                  BlockPos origin, CallbackInfoReturnable<Boolean> cir) {
        StructureProtection.beginFeature();
    }

    /**
     * RETURN injects at every return instruction of placeWithContext, so begin and end pair up on
     * a normal exit. An exception escaping the method skips endFeature, and the depth stays raised
     * until the next reset.
     */
    @Inject(method = "placeWithContext", at = @At("RETURN"))
    private void mti$endFeature(PlacementContext context, RandomSource random,
                                BlockPos origin, CallbackInfoReturnable<Boolean> cir) {
        StructureProtection.endFeature();
    }
}
