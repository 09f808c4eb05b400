/*
 * Reports omen-related effect changes on living entities to OmenController. A successful addEffect
 * of MobEffects.f_19594_ is reported as an applied Bad Omen. Every removal that passes through
 * onEffectRemoved is reported, and so is a removeEffectNoUpdate call that actually removed an
 * instance.
 */
package com.velmetia.mixin;

import com.velmetia.raid.OmenController;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Reports applied Bad Omen and removed effects to the omen bookkeeping. */
@Mixin(LivingEntity.class)
public abstract class LivingEntityOmenCleanupMixin {
    @Inject(method = "addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z",
            at = @At("RETURN"))
    private void mti$recordAppliedOmen(MobEffectInstance incoming, @Nullable Entity source, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        // Reports only on the server, and only when addEffect returned true and the entity still
        // holds the effect afterwards, so rejected additions and client-side additions are not
        // reported.
        if (!self.m_9236_().f_46443_
                && incoming.m_19544_() == MobEffects.f_19594_
                && Boolean.TRUE.equals(cir.getReturnValue())
                && self.m_21023_(MobEffects.f_19594_)) {
            OmenController.badOmenApplied(self);
        }
    }

    @Inject(method = "onEffectRemoved", at = @At("RETURN"))
    private void mti$clearRemovedOmen(MobEffectInstance removed, CallbackInfo ci) {
        OmenController.removed((LivingEntity) (Object) this, removed.m_19544_());
    }

    @Inject(method = "removeEffectNoUpdate", at = @At("RETURN"))
    private void mti$clearSilentlyRemovedOmen(MobEffect effect, CallbackInfoReturnable<MobEffectInstance> cir) {
        // A null return means no instance was removed, so nothing is reported.
        if (cir.getReturnValue() != null) {
            OmenController.removed((LivingEntity) (Object) this, effect);
        }
    }
}
