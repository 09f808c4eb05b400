package com.velmetia.mixin;

import com.velmetia.config.RaidConfig;
import com.velmetia.raid.OmenEvents;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.raid.Raider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Raider.class)
public abstract class RaiderOmenMixin {

    @Inject(method = "die", at = @At("HEAD"))
    private void mti$noteRaidMembership(DamageSource source, CallbackInfo ci) {
        Raider self = (Raider) (Object) this;
        // Raid membership is read at the start of die(), server side only.
        if (!self.m_9236_().f_46443_ && self.m_37885_() != null) {
            OmenEvents.noteDiedInRaid(self);
        }
    }

    @Redirect(
            method = "die",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/raid/Raider;isPatrolLeader()Z")
    )
    private boolean mti$suppressLegacyCaptainGrant(Raider raider) {
        // With modern raid entry, a captain killed outside a raid no longer
        // counts as a patrol leader here; otherwise the original behaviour
        // applies.
        return raider.m_33067_()
                && (!RaidConfig.modernRaidEntry() || raider.m_37885_() != null);
    }
}
