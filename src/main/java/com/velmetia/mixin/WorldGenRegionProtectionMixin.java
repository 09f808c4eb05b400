package com.velmetia.mixin;

import com.velmetia.worldgen.protect.StructureProtection;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * A block a world-generation feature writes through the generating region's setBlock is dropped
 * when {@link StructureProtection#protects} refuses it (ores go past it: OreFeatureProtectionMixin).
 */
@Mixin(targets = "net.minecraft.server.level.WorldGenRegion")
public abstract class WorldGenRegionProtectionMixin {

    @Inject(method = "setBlock", at = @At("HEAD"), cancellable = true)
    private void mti$protectTrialChambers(BlockPos pos, BlockState state, int flags, int recursionLeft,
                                          CallbackInfoReturnable<Boolean> cir) {
        if (StructureProtection.protects((WorldGenLevel) (Object) this, pos, state)) {
            cir.setReturnValue(false);
        }
    }
}
