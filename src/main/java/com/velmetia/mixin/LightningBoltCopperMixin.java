package com.velmetia.mixin;

import com.velmetia.copper.CopperBlocks;
import com.velmetia.copper.CopperWeathering;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LightningRodBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * While the copper blocks are active:
 *
 * - {@code powerLightningRod} powers any {@link LightningRodBlock} at the
 *   strike position, not only the plain vanilla rod.
 * - {@code clearCopperOnLightningStrike} is handled by {@link CopperWeathering}.
 */
@Mixin(LightningBolt.class)
public abstract class LightningBoltCopperMixin {

    @Shadow
    protected abstract BlockPos m_147162_();

    @Inject(method = "powerLightningRod", at = @At("HEAD"), cancellable = true)
    private void mti$powerAnyRod(CallbackInfo ci) {
        if (!CopperBlocks.ACTIVE) return; // vanilla logic runs
        Level level = ((LightningBolt)(Object) this).m_9236_();
        BlockPos pos = m_147162_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof LightningRodBlock rod) {
            rod.m_153760_(state, level, pos);
        }
        ci.cancel();
    }

    @Inject(method = "clearCopperOnLightningStrike", at = @At("HEAD"), cancellable = true)
    private static void mti$clearCopperAs1211(Level level, BlockPos pos, CallbackInfo ci) {
        if (!CopperBlocks.ACTIVE) return; // vanilla copper scraping runs
        CopperWeathering.clearOnLightningStrike(level, pos);
        ci.cancel();
    }
}
