/*
 * Records a launch with WindChargeEvents.recordLaunch, bursting at y 70, and checks how it changes
 * the damage of a fall from y 75 to the player's y 65. After 25 ticks on the ground the record is
 * gone and the whole 10-block fall counts, leaving health 13. Recorded afresh just before the
 * second fall, it costs only 2 more health, down to 11.
 */
package com.velmetia.backport.mob.entity.projectile;

import static com.velmetia.backport.mob.MobJobTest.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class WindChargeEventsTest {
    @Test
    void aLaunchSparesTheFallAboveItsBurstOnceAndIsForgottenOnTheGround() throws Exception {
        ServerLevel level = level();
        ServerPlayer player = add(level, new ServerPlayer(level), 0.5, 65, 0.5);
        WindChargeEvents.recordLaunch(player, new Vec3(0.5, 70, 0.5));
        for (int i = 0; i < 25; i++) level.tick();
        fall(level, player, 75);
        assertEquals(13, player.m_21223_(), "a second on the ground forgot the launch");
        WindChargeEvents.recordLaunch(player, new Vec3(0.5, 70, 0.5));
        fall(level, player, 75);
        assertEquals(11, player.m_21223_(), "of 10 blocks, the 5 below the burst count");
    }
}
