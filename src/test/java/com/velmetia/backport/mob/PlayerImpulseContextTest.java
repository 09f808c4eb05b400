/*
 * Tests how a wind-charge hit softens a player's next fall: onExplosionHit records a hit at y 70,
 * then MobJobTest.fall drops the player from 75 onto the floor at 65, a fall of 10. Each check
 * compares health after the landing.
 */
package com.velmetia.backport.mob;

import static com.velmetia.backport.mob.MobJobTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.velmetia.backport.mob.entity.breeze.BreezeEntity;
import com.velmetia.backport.mob.entity.projectile.BreezeWindChargeEntity;
import com.velmetia.backport.mob.entity.projectile.WindChargeEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class PlayerImpulseContextTest {
    @Test
    void afterAWindChargeHitOnlyTheHeightFallenBelowTheImpactCountsOnceAndOtherCausesSoftenNothing() throws Exception {
        ServerLevel level = level();
        ServerPlayer player = add(level, new ServerPlayer(level), 0.5, 70, 0.5), other = add(level, new ServerPlayer(level), 5.5, 70, 0.5);
        PlayerImpulseContext.onExplosionHit(player, WindChargeEntity.at(level, null, 0.5, 70, 0.5));
        PlayerImpulseContext.onExplosionHit(other, new BreezeWindChargeEntity(ModEntities.BREEZE.get().m_20615_(level), level));
        // Only the 5 blocks below the impact at 70 count, and 5 − 3 = 2 damage leaves 18.
        fall(level, player, 75);
        assertEquals(18, player.m_21223_(), "of 10 blocks, the 5 below the impact count");
        // The second fall counts in full: 10 − 3 = 7 takes 18 to 11.
        fall(level, player, 75);
        assertEquals(11, player.m_21223_(), "a count over 3 used the context up");
        // The other player, hit by a breeze's charge, takes the full 7: 20 − 7 = 13.
        fall(level, other, 75);
        assertEquals(13, other.m_21223_(), "a breeze's charge spares nothing");
    }
}
