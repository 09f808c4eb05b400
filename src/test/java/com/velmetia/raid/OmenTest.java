package com.velmetia.raid;

import static org.junit.jupiter.api.Assertions.*;

import com.velmetia.ModEffects;
import com.velmetia.ModItems;
import com.velmetia.config.RaidConfig;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class OmenTest {
    /** MobEffectInstanceOmenMixin: at the head of Bad Omen's applyEffect, tickBadOmen's answer can stop the vanilla tick. */
    static final class OmenTick extends MobEffectInstance {
        OmenTick(MobEffectInstance effect) { super(effect); }
        /**
         * When tickBadOmen returns true the vanilla applyEffect is skipped for that tick; on false
         * it runs as usual.
         */
        @Override protected void applyEffect(LivingEntity entity) { if (!OmenController.tickBadOmen(entity, m_19564_())) super.applyEffect(entity); }
    }

    /** A ServerPlayer with the state ServerPlayerOmenMixin gives it, the calls LivingEntityOmenCleanupMixin adds to addEffect and onEffectRemoved,
     *  its Bad Omen ticked as MobEffectInstanceOmenMixin does, and its position in a raid start read as RaidsOriginMixin does. */
    static final class OmenPlayer extends ServerPlayer implements OmenPlayerData {
        /**
         * The flag OmenController sets for Bad Omen that came from a bottle.
         */
        boolean bottle;
        BlockPos origin;

        OmenPlayer(ServerLevel level) { super(level); level.m_7967_(this); }
        @Override public boolean mti$isBottleBadOmen() { return bottle; }
        @Override public void mti$setBottleBadOmen(boolean value) { bottle = value; }
        @Override public BlockPos mti$getRaidOmenPosition() { return origin; }
        /**
         * A null position clears the origin; any other position is stored as m_7949_() of it.
         */
        @Override public void mti$setRaidOmenPosition(@Nullable BlockPos pos) { origin = pos == null ? null : pos.m_7949_(); }
        /**
         * Inside a raid start that applies to this player the position reads as the omen's origin
         * (or the current position when no origin is stored); anywhere else the normal position is
         * returned.
         */
        @Override public BlockPos m_20183_() { return RaidStartContext.appliesTo(this) ? RaidStartContext.originOrCurrent(this) : super.m_20183_(); }
        @Override public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
            // The instanceof check keeps an instance that is already an OmenTick from being
            // wrapped twice.
            if (effect.m_19544_() == MobEffects.f_19594_ && !(effect instanceof OmenTick)) effect = new OmenTick(effect);
            boolean added = super.m_147207_(effect, source);
            // badOmenApplied is only called when the add succeeded and the player actually holds
            // Bad Omen afterwards.
            if (added && effect.m_19544_() == MobEffects.f_19594_ && m_21023_(MobEffects.f_19594_)) OmenController.badOmenApplied(this);
            return added;
        }
        /**
         * The controller is told after the parent has removed the effect, passing the effect's
         * type.
         */
        @Override protected void m_7285_(MobEffectInstance effect) { super.m_7285_(effect); OmenController.removed(this, effect.m_19544_()); }
    }

    /**
     * Pillagers in these tests are built from this local entity type.
     */
    static final EntityType<Pillager> PILLAGER = new EntityType<>(Pillager::new, MobCategory.MONSTER, 0.6f, 1.95f, 8);
    static final DamageSource HIT = new DamageSource(Holder.m_205709_(new DamageType("generic", 0)));

    /**
     * A captain is a Pillager marked as patrol leader and wearing Raid.m_37779_() in the head
     * slot, added to the level.
     */
    static Pillager captain(ServerLevel level) {
        Pillager captain = new Pillager(PILLAGER, level);
        captain.setPatrolLeader(true);
        captain.m_8061_(EquipmentSlot.HEAD, Raid.m_37779_());
        level.m_7967_(captain);
        return captain;
    }

    /**
     * Counts item entities in the level whose stack is the ominous bottle item.
     */
    static long bottles(ServerLevel level) {
        return level.entities().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(ModItems.OMINOUS_BOTTLE.get())).count();
    }

    @Test
    void aCaptainsDeathDropsOneOminousBottle() throws Exception {
        Launcher.start();
        ServerLevel level = new MinecraftServer(5).m_129783_();
        Pillager first = captain(level);
        // 1000 damage kills the captain, which must leave exactly one bottle entity in the level.
        first.m_6469_(HIT, 1000);
        assertEquals(1, bottles(level));
        List<ItemEntity> drops = new ArrayList<>();
        // Posting a second drops event for the same captain must add nothing to the empty list, so
        // the bottle is given once per captain.
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(first, drops));
        assertEquals(List.of(), drops, "a captain's drops get their bottle once");

        Pillager second = captain(level);
        // The second captain gets a death event, then a drops list that already holds a bottle;
        // the list must stay at one entry.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(second));
        drops.add(new ItemEntity(level, 0, 64, 0, new ItemStack(ModItems.OMINOUS_BOTTLE.get())));
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(second, drops));
        assertEquals(1, drops.size(), "a bottle already among the drops is not doubled");

        Pillager inRaid = captain(level);
        inRaid.setCurrentRaid(new Raid(new BlockPos(0, 64, 0)));
        // The config is forced off only for this raid captain and set back to null in the finally
        // block, so later tests see the normal setting.
        RaidConfig.setRaidCaptainBottlesForTest(false);
        try {
            // noteDiedInRaid is called by hand before the kill, standing in for the mixin hook at
            // the head of Raider.die.
            OmenEvents.noteDiedInRaid(inRaid); // RaiderOmenMixin, at the head of Raider.die
            inRaid.m_6469_(HIT, 1000);
        } finally {
            RaidConfig.setRaidCaptainBottlesForTest(null);
        }
        // The count is still the single bottle from the first captain.
        assertEquals(1, bottles(level), "raidCaptainBottles off: a raid's captain drops none");
    }

    @Test
    void inLegacyModeOnlyACaptainsBadOmenStartsARaidAndNoneKeepsBadOmenForASpectatorOnPeacefulOrOutsideAVillage() throws Exception {
        Launcher.start();
        ServerLevel level = new MinecraftServer(6).m_129783_();
        // Chunk (0, 0) is marked as a village, so blocks with x and z from 0 to 15 are inside it.
        level.villages.add(new ChunkPos(0, 0));
        OmenPlayer bottled = new OmenPlayer(level), captained = new OmenPlayer(level);
        // One player gets Bad Omen from giveBottleOmen and the other from a plain addEffect; only
        // the first is flagged.
        OmenController.giveBottleOmen(bottled, 0);
        captained.m_7292_(new MobEffectInstance(MobEffects.f_19594_, 120_000, 0));
        assertTrue(bottled.bottle && !captained.bottle, "only a bottle's Bad Omen is flagged");
        RaidConfig.setLegacyRaidTriggerForTest(true);
        try {
            // One tick is enough: in legacy mode the captain's Bad Omen is used up at once and
            // starts exactly one raid, while the bottle's Bad Omen stays.
            level.tick();
            assertTrue(bottled.m_21023_(MobEffects.f_19594_), "legacy: a bottle's Bad Omen never starts a raid");
            assertFalse(captained.m_21023_(MobEffects.f_19594_) || captained.m_21023_(ModEffects.RAID_OMEN.get()), "legacy: a captain's Bad Omen does at once, as in 1.20.1");
            assertEquals(1, level.m_8905_().raids.size());
        } finally {
            RaidConfig.setLegacyRaidTriggerForTest(null);
        }
        // Bad Omen is given again for three cases that must each return true from tickBadOmen and
        // leave the effect untouched: setGameMode(false, true), the spectator case of the test
        // name, Peaceful difficulty, and a position at (100, 64, 100) outside the village chunk.
        captained.m_7292_(new MobEffectInstance(MobEffects.f_19594_, 120_000, 0));
        captained.setGameMode(false, true);
        assertTrue(OmenController.tickBadOmen(captained, 0));
        captained.setGameMode(false, false);
        level.difficulty = Difficulty.PEACEFUL;
        assertTrue(OmenController.tickBadOmen(captained, 0));
        level.difficulty = Difficulty.NORMAL;
        captained.m_6034_(100, 64, 100);
        assertTrue(OmenController.tickBadOmen(captained, 0));
        // After all three calls Bad Omen is still held and no raid omen has been added.
        assertTrue(captained.m_21023_(MobEffects.f_19594_) && !captained.m_21023_(ModEffects.RAID_OMEN.get()));
    }

    @Test
    void inAVillageBadOmenBecomesARaidOmenWhoseEndStartsARaid() throws Exception {
        Launcher.start();
        ServerLevel level = new MinecraftServer(7).m_129783_();
        level.villages.add(new ChunkPos(0, 0));
        OmenPlayer player = new OmenPlayer(level);
        // (8, 64, 8) lies inside village chunk (0, 0).
        player.m_6034_(8, 64, 8);
        OmenController.giveBottleOmen(player, 2);
        level.tick();
        // After one tick Bad Omen and the bottle flag are both gone, replaced by a raid omen that
        // lasts RAID_OMEN_TICKS, keeps the amplifier 2 given above and records the player's
        // position as its origin.
        assertFalse(player.m_21023_(MobEffects.f_19594_) || player.bottle);
        MobEffectInstance omen = player.m_21124_(ModEffects.RAID_OMEN.get());
        assertEquals(OmenController.RAID_OMEN_TICKS, omen.m_19557_());
        assertEquals(2, omen.m_19564_());
        assertEquals(new BlockPos(8, 64, 8), player.origin);
        // Moving the player far away before the omen runs out shows that the raid uses the stored
        // origin, not where the player is when it ends.
        player.m_6034_(200, 64, 200);
        // RAID_OMEN_TICKS ticks run the omen out; it is removed, the origin is cleared and one
        // raid exists, centred on (8, 64, 8).
        for (int i = 0; i < OmenController.RAID_OMEN_TICKS; i++) level.tick();
        assertFalse(player.m_21023_(ModEffects.RAID_OMEN.get()));
        assertNull(player.origin);
        assertEquals(1, level.m_8905_().raids.size());
        assertEquals(new BlockPos(8, 64, 8), level.m_8905_().raids.get(0).getCenter(), "the raid starts where the omen began");
    }

    @Test
    void aRaidStartCentresOnTheOmensOriginForItsOwnPlayerOnly() throws Exception {
        Launcher.start();
        ServerLevel level = new MinecraftServer(8).m_129783_();
        OmenPlayer player = new OmenPlayer(level), other = new OmenPlayer(level);
        player.m_6034_(200, 64, 200);
        BlockPos origin = new BlockPos(8, 64, 8);
        // RaidsOriginMixin: Raids.createOrExtendRaid takes its centre from originOrCurrent.
        assertEquals(origin, RaidStartContext.at(player, origin, () -> RaidStartContext.originOrCurrent(player)));
        // For a different player the context does not apply, so originOrCurrent(player) gives the
        // player's current position at (200, 64, 200); outside any context it gives the same.
        assertEquals(player.m_20183_(), RaidStartContext.at(other, origin, () -> RaidStartContext.originOrCurrent(player)));
        assertEquals(player.m_20183_(), RaidStartContext.originOrCurrent(player));
    }
}
