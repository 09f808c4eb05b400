/*
 * On the server, after each invisibility-status update, counts the entity's visible effects and
 * stores that count in one synced integer per omen, or 0 when that omen is not among the visible
 * effects. The client reads both counts through the TrialOmenParticleSource methods. In
 * tickEffects it redirects each effect particle, and a roll over the larger count may swap that
 * particle for an omen particle. Both data keys are defined in defineSynchedData, so every entity
 * has them before they are set or read.
 */
package com.velmetia.mixin;

import com.velmetia.effect.TrialOmenParticleSource;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Syncs how many visible effects an entity has while it carries a visible
 * Trial Omen or Raid Omen, and uses those counts on the client to swap some
 * effect particles for the omen particles.
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityTrialOmenParticleMixin implements TrialOmenParticleSource {
    /**
     * Holds the total count of visible effects, not only omens, so the client roll gives the omen
     * one chance in that count.
     */
    @Unique
    private static final EntityDataAccessor<Integer> MTI_TRIAL_VISIBLE_EFFECTS =
            SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135028_);

    @Inject(method = "defineSynchedData", at = @At("RETURN"))
    private void mti$defineTrialEffectCount(CallbackInfo ci) {
        ((LivingEntity) (Object) this).m_20088_().m_135372_(MTI_TRIAL_VISIBLE_EFFECTS, 0);
        ((LivingEntity) (Object) this).m_20088_().m_135372_(MTI_RAID_VISIBLE_EFFECTS, 0);
    }

    @Inject(method = "updateInvisibilityStatus", at = @At("RETURN"))
    private void mti$updateTrialEffectCount(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        // Clients skip the recount and only read the synced values.
        if (self.m_9236_().f_46443_) {
            return;
        }

        int visible = 0;
        boolean trialVisible = false;
        boolean raidVisible = false;
        for (MobEffectInstance effect : self.m_21220_()) {
            if (!effect.m_19572_()) {
                continue;
            }
            visible++;
            // The isPresent checks keep an unregistered effect from failing the loop; the flag
            // then stays false and 0 is synced for that omen.
            trialVisible |= com.velmetia.ModEffects.TRIAL_OMEN.isPresent()
                    && effect.m_19544_() == com.velmetia.ModEffects.TRIAL_OMEN.get();
            raidVisible |= com.velmetia.ModEffects.RAID_OMEN.isPresent()
                    && effect.m_19544_() == com.velmetia.ModEffects.RAID_OMEN.get();
        }
        // Example: Speed and Trial Omen visible plus one hidden effect give visible = 2 with
        // trialVisible true, so 2 is synced for the trial key and 0 for the raid key.
        self.m_20088_().m_135381_(MTI_TRIAL_VISIBLE_EFFECTS, trialVisible ? visible : 0);
        self.m_20088_().m_135381_(MTI_RAID_VISIBLE_EFFECTS, raidVisible ? visible : 0);
    }

    @Override
    public int mti$visibleEffectsWithTrialOmen() {
        return ((LivingEntity) (Object) this).m_20088_().m_135370_(MTI_TRIAL_VISIBLE_EFFECTS);
    }

    /**
     * Holds the same visible total as the trial key, but is nonzero only while a visible Raid Omen
     * is present.
     */
    @Unique
    private static final EntityDataAccessor<Integer> MTI_RAID_VISIBLE_EFFECTS =
            SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135028_);

    @Override
    public int mti$visibleEffectsWithRaidOmen() {
        return ((LivingEntity) (Object) this).m_20088_().m_135370_(MTI_RAID_VISIBLE_EFFECTS);
    }

    /**
     * On the client, one roll over the visible effect count picks whether this
     * particle becomes a Trial Omen particle, a Raid Omen particle, or stays
     * the original effect particle.
     */
    @Redirect(method = "tickEffects", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;addParticle(Lnet/minecraft/core/particles/ParticleOptions;DDDDDD)V"))
    private void mti$emitTrialOmenParticle(Level level, ParticleOptions original,
                                           double x, double y, double z,
                                           double xd, double yd, double zd) {
        int trialVisible = mti$visibleEffectsWithTrialOmen();
        int raidVisible = mti$visibleEffectsWithRaidOmen();
        // Both counts equal the same visible total when nonzero, so the max is that total
        // whichever omen is present.
        int visible = Math.max(trialVisible, raidVisible);
        if (level.f_46443_ && visible > 0) {
            // Example: visible = 3 with both omens gives a Trial Omen particle on roll 0, a Raid
            // Omen particle on roll 1 and the original on roll 2. With only Raid Omen present,
            // roll 0 gives the Raid Omen particle.
            int roll = ((LivingEntity) (Object) this).m_217043_().m_188503_(visible);
            if (trialVisible > 0 && roll == 0 && com.velmetia.ModParticles.TRIAL_OMEN.isPresent()) {
                // Omen particles get 1.0 for each of the last three arguments instead of the
                // original values.
                level.m_7106_(com.velmetia.ModParticles.TRIAL_OMEN.get(), x, y, z, 1.0, 1.0, 1.0);
                return;
            }
            int raidSlot = trialVisible > 0 ? 1 : 0;
            if (raidVisible > 0 && roll == raidSlot && com.velmetia.ModParticles.RAID_OMEN.isPresent()) {
                level.m_7106_(com.velmetia.ModParticles.RAID_OMEN.get(), x, y, z, 1.0, 1.0, 1.0);
                return;
            }
        }
        // Server levels, entities without a visible omen, rolls outside the omen slots and
        // unregistered omen particles all fall through to the original particle call.
        level.m_7106_(original, x, y, z, xd, yd, zd);
    }
}
