package com.velmetia.mixin;

import com.velmetia.raid.OmenController;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Bad Omen's tick asks the omen bookkeeping first; when it answers that vanilla must not start a raid, the vanilla tick is skipped. */
@Mixin(MobEffectInstance.class)
public abstract class MobEffectInstanceOmenMixin {

    @Inject(method = "applyEffect", at = @At("HEAD"), cancellable = true)
    private void mti$raidOmenEntry(LivingEntity entity, CallbackInfo ci) {
        MobEffectInstance self = (MobEffectInstance) (Object) this;
        if (self.m_19544_() == MobEffects.f_19594_
                && OmenController.tickBadOmen(entity, self.m_19564_())) {
            ci.cancel();
        }
    }
}
