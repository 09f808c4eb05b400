/*
 * A neutral effect that does nothing until its final tick. On that tick, a server player's raid
 * omen is finished through OmenController, which can start a raid at the stored origin; with
 * modern raid entry off, the stored origin is only cleared.
 */
package com.velmetia.raid;

import com.velmetia.config.RaidConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public final class RaidOmenEffect extends MobEffect {

    public RaidOmenEffect() {
        super(MobEffectCategory.NEUTRAL, 0xde4058);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Act only on the last tick of the effect.
        return duration == 1;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity instanceof ServerPlayer player) {
            if (RaidConfig.modernRaidEntry()) {
                OmenController.finishRaidOmen(player);
            } else {
                ((OmenPlayerData) player).mti$setRaidOmenPosition(null);
            }
        }
    }
}
