/*
 * Mixin that wraps OreFeature's per-block placement test so that StructureProtection also gets a
 * say in it.
 */
package com.velmetia.mixin;

import com.velmetia.worldgen.protect.StructureProtection;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Ores write straight into chunk sections, past the region's setBlock; an ore that
 * {@link StructureProtection#protects} refuses is not placed.
 */
@Mixin(OreFeature.class)
public abstract class OreFeatureProtectionMixin {

    /**
     * Replaces each canPlaceOre call inside doPlace. The vanilla test runs first, and only when it
     * passes is protects asked about the target's f_161033_ state at the current position. A
     * refusal makes the test false, so that one block is skipped while the rest of the vein is
     * still tried. The WorldGenLevel parameter is captured from doPlace's own arguments.
     */
    @Redirect(method = "doPlace", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/levelgen/feature/OreFeature;canPlaceOre(Lnet/minecraft/world/level/block/state/BlockState;Ljava/util/function/Function;Lnet/minecraft/util/RandomSource;Lnet/minecraft/world/level/levelgen/feature/configurations/OreConfiguration;Lnet/minecraft/world/level/levelgen/feature/configurations/OreConfiguration$TargetBlockState;Lnet/minecraft/core/BlockPos$MutableBlockPos;)Z"))
    private boolean mti$protectTrialChambers(BlockState state, Function<BlockPos, BlockState> adjacent, RandomSource random,
                                             OreConfiguration config, OreConfiguration.TargetBlockState target,
                                             BlockPos.MutableBlockPos pos, WorldGenLevel level) {
        return OreFeature.m_225186_(state, adjacent, random, config, target, pos)
                && !StructureProtection.protects(level, pos, target.f_161033_);
    }
}
