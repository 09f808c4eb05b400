/*
 * Drives a breeze's AI on a server level through the MobJobTest helpers. Each test places a breeze
 * at (0.5, 65, 0.5) and adds players or projectiles along the x axis. It then ticks until a sound
 * marks the behaviour and checks velocity, brain memories and the order of sounds. The distance
 * picks the behaviour: at 2 blocks the breeze jumps away, at 8 it shoots, and at 20 it slides
 * nearer.
 */
package com.velmetia.backport.mob.entity.breeze;

import static com.velmetia.backport.mob.MobJobTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.velmetia.backport.mob.ModEntities;
import com.velmetia.backport.mob.ModSounds;
import com.velmetia.backport.mob.entity.projectile.WindChargeEntity;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class BreezeAiTest {
    /**
     * Spawned through the type's m_20615_ and placed at a block centre, so player distances along
     * x are whole blocks.
     */
    static BreezeEntity breeze(ServerLevel level) { return add(level, ModEntities.BREEZE.get().m_20615_(level), 0.5, 65, 0.5); }

    @Test
    void tooCloseToItsTargetItInhalesJumpsAwayLandsAndCoolsDown() throws Exception {
        ServerLevel level = level();
        BreezeEntity breeze = breeze(level);
        // The player stands 2 blocks away on +x, so a jump away must have negative x velocity and
        // a JUMP_TARGET more than 4 blocks out on the -x side.
        add(level, new ServerPlayer(level), 2.5, 65, 0.5);
        tickWhile(level, 20, () -> !sounds(level).contains(ModSounds.BREEZE_JUMP.get()));
        Vec3 jump = breeze.m_20184_();
        assertTrue(jump.f_82479_ < 0 && jump.f_82480_ > 0, "up and away from the player");
        assertTrue(breeze.m_6274_().m_21952_(BreezeAi.JUMP_TARGET.get()).orElseThrow().m_123341_() < -4);
        level.tick();
        // A downward velocity of 3 is set before waiting up to 10 ticks for m_20096_. One more
        // tick follows before the sounds are read for the landing.
        breeze.m_20334_(0, -3, 0);
        tickWhile(level, 10, () -> !breeze.m_20096_());
        level.tick();
        assertEquals(List.of(ModSounds.BREEZE_INHALE.get(), ModSounds.BREEZE_JUMP.get(), ModSounds.BREEZE_LAND.get()), sounds(level));
        assertTrue(breeze.m_6274_().m_21874_(BreezeAi.JUMP_COOLDOWN.get()));
    }

    @Test
    void inRangeItChargesShootsAndRecoversThenSlidesAsideWhileItsShotCoolsDown() throws Exception {
        ServerLevel level = level();
        BreezeEntity breeze = breeze(level);
        // At 8 blocks the first two sounds must be charge, then shoot. The slide that follows must
        // run along z with x velocity exactly 0, at right angles to the line towards the player.
        add(level, new ServerPlayer(level), 8.5, 65, 0.5);
        tickWhile(level, 60, () -> !sounds(level).contains(ModSounds.BREEZE_SLIDE.get()));
        assertEquals(List.of(ModSounds.BREEZE_CHARGE.get(), ModSounds.BREEZE_SHOOT.get()), sounds(level).subList(0, 2));
        assertTrue(breeze.m_6274_().m_21874_(BreezeAi.SHOOT_COOLDOWN.get()));
        Vec3 slide = breeze.m_20184_();
        assertTrue(Math.abs(slide.f_82481_) > 0.1 && slide.f_82479_ == 0, "aside");
    }

    @Test
    void aFarTargetIsSlidNearerAndACreativePlayerIsNoTarget() throws Exception {
        ServerLevel level = level();
        BreezeEntity breeze = breeze(level);
        // The nearer player, 3 blocks away and switched by setGameMode(true, false), must be
        // passed over for the one 20 blocks away, towards whom the breeze slides on +x.
        add(level, new ServerPlayer(level), 3.5, 65, 0.5).setGameMode(true, false);
        ServerPlayer far = add(level, new ServerPlayer(level), 20.5, 65, 0.5);
        tickWhile(level, 10, () -> sounds(level).isEmpty());
        assertSame(far, breeze.m_5448_());
        assertEquals(List.of(ModSounds.BREEZE_SLIDE.get()), sounds(level));
        assertTrue(breeze.m_20184_().f_82479_ > 0.1, "towards him");
    }

    @Test
    void itDeflectsProjectilesButNotWindCharges() throws Exception {
        ServerLevel level = level();
        BreezeEntity breeze = breeze(level);
        // The fireball starts 3 blocks out at y 65.8, moving -0.5 on x. Deflection must reverse
        // its x velocity, make f_36813_ positive and play exactly one deflect sound.
        SmallFireball fireball = add(level, new SmallFireball(level, 3.5, 65.8, 0.5, -1, 0, 0), 3.5, 65.8, 0.5);
        fireball.m_20334_(-0.5, 0, 0);
        tickWhile(level, 10, () -> fireball.m_20184_().f_82479_ < 0);
        assertTrue(fireball.m_20184_().f_82479_ > 0 && fireball.f_36813_ > 0, "turned back");
        assertEquals(List.of(ModSounds.BREEZE_DEFLECT.get()), sounds(level));
        // A wind charge on the same path is not turned back: it is ticked until m_213877_() holds,
        // and the breeze's m_21223_() must then read 29.
        WindChargeEntity charge = add(level, WindChargeEntity.at(level, null, 3.5, 65.8, 0.5), 3.5, 65.8, 0.5);
        charge.m_20334_(-0.5, 0, 0);
        tickWhile(level, 10, () -> !charge.m_213877_());
        assertEquals(29, breeze.m_21223_(), "a wind charge hits");
    }
}
