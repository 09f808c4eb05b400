/*
 * Hooks three points of a wind charge trigger class that may be absent, each hook tolerating its
 * target's absence. The reach query is answered by WindChargeReach before the original body runs.
 * For each triggered block, a head hook drops upper door halves. A return hook then runs after the
 * original trigger logic and schedules a fluid tick when a trapdoor's boolean property is set.
 */
package com.velmetia.mixin;

import com.velmetia.entity.WindChargeReach;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adjusts the wind charge block trigger of modern-content-backport when that
 * mod is present (@Pseudo and require = 0, so nothing fails without it):
 *
 * - reachedBlocks is replaced by {@link WindChargeReach}.
 * - triggerBlock skips upper door halves, and afterwards schedules a water
 *   tick for waterlogged trapdoors.
 */
@Pseudo
@Mixin(targets = "com.moderncontentbackport.entity.projectile.WindChargeBlockTrigger", remap = false)
public abstract class McbWindChargeTriggerMixin {

    @Inject(method = "reachedBlocks", at = @At("HEAD"), cancellable = true, require = 0, remap = false)
    private static void mti$vanillaReach(Level level, Vec3 center, float radius,
                                         CallbackInfoReturnable<Set<BlockPos>> cir) {
        // Setting a return value at the head cancels the original method, so its own reach
        // computation never runs. Level, center and radius are passed through as given.
        cir.setReturnValue(WindChargeReach.reachedBlocks(level, center, radius));
    }

    @Inject(method = "triggerBlock", at = @At("HEAD"), cancellable = true, require = 0, remap = false)
    private static void mti$doorsByTheirLowerHalf(Level level, BlockPos pos, Vec3 center, CallbackInfo ci) {
        BlockState state = level.m_8055_(pos);
        // Cancelling for the upper half leaves the lower half as the only position through which a
        // door is triggered.
        if (state.m_60734_() instanceof DoorBlock
                && state.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.UPPER) {
            ci.cancel();
        }
    }

    @Inject(method = "triggerBlock", at = @At("RETURN"), require = 0, remap = false)
    private static void mti$trapdoorWaterTick(Level level, BlockPos pos, Vec3 center, CallbackInfo ci) {
        // The state is read again instead of reused, because the original trigger body may have
        // changed the block at pos.
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof TrapDoorBlock && state.m_61143_(BlockStateProperties.f_61362_)) {
            // The delay is whatever Fluids.f_76193_.m_6718_ returns for this level.
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
    }
}
