/*
 * Tests the mace's rules as direct calculations without a full hit: the smash bonus table, how
 * long a player's fall snapshot stays valid, Breach's armour math, the splash push and Wind
 * Burst's knockback multiplier. Only the first two tests build a level; the last two call static
 * helpers.
 */
package com.velmetia.backport.mace;

import static com.velmetia.backport.mob.MobJobTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.velmetia.backport.mace.MaceCombatEvents.SmashSnapshot;
import com.velmetia.backport.mace.enchantment.BreachArmorMath;
import com.velmetia.backport.mace.enchantment.WindBurstEnchantment;
import com.velmetia.backport.mace.item.MaceItem;
import com.velmetia.backport.mace.item.MaceSplashImpulse;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

import org.junit.jupiter.api.Test;

class MaceRulesTest {
    @Test
    void theSmashBonusIsFourABlockToThreeTwoToEightThenOnePlusHalfADensityLevelABlockAndCriticalTimesOneAndAHalf() throws Exception {
        ServerLevel level = level();
        Mob attacker = MaceJobTest.zombie(level, 0.5, 20);
        attacker.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(MaceContent.MACE.get()));
        // With its first flag false the snapshot adds nothing, despite a fall of 10.
        assertEquals(0, MaceCombatEvents.smashBonus(attacker, new SmashSnapshot(false, 10, true, 0)));
        // 3 blocks at 4 each gives 12; 8 blocks adds 5 × 2 for 22; 10 blocks adds 1 a block for
        // 24.
        assertEquals(12, MaceCombatEvents.smashBonus(attacker, new SmashSnapshot(true, 3, false, 0)));
        assertEquals(22, MaceCombatEvents.smashBonus(attacker, new SmashSnapshot(true, 8, false, 0)));
        assertEquals(24, MaceCombatEvents.smashBonus(attacker, new SmashSnapshot(true, 10, false, 0)));
        attacker.m_21205_().m_41663_(MaceContent.DENSITY.get(), 2);
        // Density II with the third flag set: (24 + 0.5 × 2 × 10) × 1.5 = 34 × 1.5 = 51.
        assertEquals(51, MaceCombatEvents.smashBonus(attacker, new SmashSnapshot(true, 10, true, 0)));
        attacker.f_19789_ = 1.5f;
        // A fall of exactly 1.5 fails, so the bound is strict.
        assertFalse(MaceItem.canSmashAttack(attacker), "more than 1.5 blocks");
    }

    @Test
    void aPlayersSnapshotCountsOnlyInItsTickAndOtherAttackersAreJudgedAsTheyAre() throws Exception {
        ServerLevel level = level();
        Mob mob = MaceJobTest.zombie(level, 0.5, 20);
        ServerPlayer player = add(level, new ServerPlayer(level), 0.5, 70, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(MaceContent.MACE.get()));
        player.f_19789_ = mob.f_19789_ = 4;
        // The attack event records the player's fall of 4; zeroing it afterwards shows the
        // consumed value comes from that record, not his current state.
        MaceCombatEvents.onAttackEntity(new AttackEntityEvent(player, mob));
        player.f_19789_ = 0;
        assertEquals(4, MaceCombatEvents.consumeSnapshot(player, false).fallDistance());
        // One game tick later the record no longer counts.
        level.gameTime++;
        assertFalse(MaceCombatEvents.consumeSnapshot(player, false).wasSmash(), "a tick later it is stale");
        // The mob's own fall distance is still 4, so it is judged from its current state.
        assertTrue(MaceCombatEvents.consumeSnapshot(mob, true).wasSmash());
    }

    @Test
    void breachLowersTheBlockedShareByFifteenPointsALevelAndLeavesOddInputsAlone() {
        // Read as raw damage 10 and 6 after armour, 40% blocked: Breach II cuts that by 30 points
        // to 10%, giving 9; Breach III would go below zero and is held at 10; level 0 leaves 6.
        assertEquals(9, BreachArmorMath.apply(10, 6, 2), 1e-5);
        assertEquals(10, BreachArmorMath.apply(10, 6, 3), 1e-5, "never below nothing blocked");
        assertEquals(6, BreachArmorMath.apply(10, 6, 0));
        // An after-armour value above the raw one, or a NaN raw value, comes back unchanged.
        assertEquals(12, BreachArmorMath.apply(10, 12, 2));
        assertEquals(6, BreachArmorMath.apply(Float.NaN, 6, 2));
    }

    @Test
    void theSplashFallsOffToTheRadiusDoublesAboveFiveBlocksAndKnockbackResistanceStopsIt() {
        // At 6 in the fourth argument the push is 0.98 and 0.245; 5 there halves x to 0.49, while
        // 3.5 in the first or 1 in the fifth gives no push.
        MaceSplashImpulse.Impulse near = MaceSplashImpulse.calculate(1.5, 0, 0, 6, 0, 0.35);
        assertEquals(0.98, near.x(), 1e-9);
        assertEquals(0.245, near.y(), 1e-9);
        assertEquals(0.49, MaceSplashImpulse.calculate(1.5, 0, 0, 5, 0, 0.35).x(), 1e-9);
        assertTrue(MaceSplashImpulse.calculate(3.5, 0, 0, 6, 0, 0.35).isZero());
        assertTrue(MaceSplashImpulse.calculate(1.5, 0, 0, 6, 1, 0.35).isZero());
        // Only two points are pinned: level 2 gives 1.75 and level 4 gives 2.55, 0.4 apart per
        // level.
        assertEquals(2.55f, WindBurstEnchantment.knockbackMultiplier(4), 1e-6f);
        assertEquals(1.75f, WindBurstEnchantment.knockbackMultiplier(2));
    }
}
