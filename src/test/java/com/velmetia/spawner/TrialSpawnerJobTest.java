/*
 * Runs a trial spawner set to spawn zombies inside a test server and checks its states through the
 * block's TRIAL_SPAWNER_STATE property, the spawned entities and the trial level event packets
 * recorded on MTINetwork.CHANNEL. The first test follows one normal run, from waiting for players
 * through active spawning, reward ejection and cooldown, to the next run. The second shows that
 * nearby players holding Trial Omen or Bad Omen turn the spawner ominous and that it then drops
 * OminousItemSpawner entities. newLevel clears the recorded packets, so events() only sees those
 * of the current test.
 */
package com.velmetia.spawner;

import static org.junit.jupiter.api.Assertions.*;

import com.velmetia.ModBlocks;
import com.velmetia.ModEffects;
import com.velmetia.ModSounds;
import com.velmetia.TrialSpawnerBlock;
import com.velmetia.entity.OminousItemSpawner;
import com.velmetia.network.MTINetwork;
import com.velmetia.network.TrialLevelEventPacket;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class TrialSpawnerJobTest {
    @Test
    void itSpawnsItsMobsForANearbyPlayerEjectsTheRewardOnceTheyAreDeadAndCoolsDown() throws Exception {
        ServerLevel level = newLevel(1L);
        BlockPos pos = new BlockPos(0, 64, 0);
        TrialSpawnerBlockEntity spawner = placeZombieSpawner(level, pos);
        // With no player nearby, 40 ticks leave the spawner waiting and the level empty.
        tick(level, 40);
        assertEquals(TrialSpawnerState.WAITING_FOR_PLAYERS, state(level, pos));
        assertTrue(level.entities().isEmpty(), "nothing spawns without a player");
        CompoundTag saved = new CompoundTag();
        // The saved data must name minecraft:zombie under spawn_data.entity.id, so the entity set
        // by placeZombieSpawner is written out.
        spawner.getSpawner().getData().save(saved);
        assertEquals("minecraft:zombie", saved.m_128469_("spawn_data").m_128469_("entity").m_128461_("id"));

        // The player stands 5 blocks north-south of the spawner's centre.
        ServerPlayer player = addPlayer(level, 0.5, 5.5);
        tick(level, 20);
        assertEquals(TrialSpawnerState.ACTIVE, state(level, pos), "a player within range starts the run");
        assertTrue(events(pos).contains(3013), "the detection is shown");
        Set<Entity> spawned = new HashSet<>();
        int lit = 0;
        // The 2000-tick cap stops the loop if the spawner never leaves ACTIVE, so the assertions
        // below fail instead of the test hanging.
        for (int i = 0; i < 2000 && state(level, pos) == TrialSpawnerState.ACTIVE; i++) {
            level.tick();
            List<Mob> alive = level.entities().stream().filter(Mob.class::isInstance).map(Mob.class::cast).toList();
            assertTrue(alive.size() <= 2, "two mobs at once at most");
            // spawned.add is true only the first time a mob is seen, so each mob is checked for
            // block light at its position once.
            for (Mob mob : alive) if (spawned.add(mob) && level.m_45517_(LightLayer.BLOCK, mob.m_20183_()) > 0) lit++;
            // Mobs are killed once their f_19797_ reaches 10, so the run keeps replacing them
            // until its total is spent.
            alive.stream().filter(mob -> mob.f_19797_ >= 10).forEach(Mob::m_6074_);
        }
        // Six distinct mobs in all for one player, never more than two alive at a time.
        assertEquals(6, spawned.size(), "six mobs for one player");
        assertTrue(lit > 0, "zombies spawn in the light the active spawner gives");
        assertEquals(TrialSpawnerState.WAITING_FOR_REWARD_EJECTION, state(level, pos), "all dead: the reward comes");

        // 100 ticks cover the reward ejection and the move into COOLDOWN.
        tick(level, 100);
        assertEquals(TrialSpawnerState.COOLDOWN, state(level, pos));
        List<ItemEntity> rewards = level.entities().stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
        assertEquals(1, rewards.size(), "one reward for one player");
        assertFalse(rewards.get(0).m_32055_().m_41619_());
        assertTrue(events(pos).contains(3014));
        List<?> sounds = level.recorded(Level.SoundPlayed.class).stream().map(Level.SoundPlayed::sound).toList();
        assertTrue(sounds.containsAll(List.of(ModSounds.TRIAL_SPAWNER_OPEN_SHUTTER.get(), ModSounds.TRIAL_SPAWNER_CLOSE_SHUTTER.get())));

        // 400 more ticks with the player still in range stay in COOLDOWN and spawn nothing.
        tick(level, 400);
        assertEquals(TrialSpawnerState.COOLDOWN, state(level, pos), "it cools down with the player still there");
        assertTrue(level.entities().stream().noneMatch(Mob.class::isInstance), "and spawns nothing meanwhile");
        // Game time jumps ahead by the spawner's full cooldown length instead of ticking through
        // it; 21 more ticks then start a new run.
        level.gameTime += spawner.getSpawner().getTargetCooldownLength();
        tick(level, 21);
        assertEquals(TrialSpawnerState.ACTIVE, state(level, pos), "after the cooldown a new run starts");
        assertTrue(player.m_6084_());
    }

    @Test
    void aPlayerWithTrialOmenMakesItOminousAndItDropsOminousItems() throws Exception {
        ServerLevel level = newLevel(2L);
        BlockPos pos = new BlockPos(0, 64, 0);
        TrialSpawnerBlockEntity spawner = placeZombieSpawner(level, pos);
        // One tick before any player arrives, so the spawner starts out waiting.
        tick(level, 1);
        addPlayer(level, 0.5, 5.5).m_7292_(new MobEffectInstance(ModEffects.TRIAL_OMEN.get(), 18_000, 0));
        // The second player, 5 blocks east, holds Bad Omen at amplifier 2, which becomes Trial
        // Omen at the same amplifier within the next 20 ticks.
        ServerPlayer badOmen = addPlayer(level, 5.5, 0.5);
        badOmen.m_7292_(new MobEffectInstance(MobEffects.f_19594_, 120_000, 2));
        tick(level, 20);
        // The ominous flag must show both on the block state and on the spawner itself, with event
        // 3020 sent at its position.
        assertTrue(level.m_8055_(pos).m_61143_(TrialSpawnerBlock.OMINOUS), "the block turns ominous");
        assertTrue(spawner.getSpawner().isOminous());
        assertEquals(TrialSpawnerState.ACTIVE, state(level, pos));
        assertTrue(events(pos).contains(3020));
        assertFalse(badOmen.m_21023_(MobEffects.f_19594_), "Bad Omen turns into Trial Omen");
        assertEquals(2, badOmen.m_21124_(ModEffects.TRIAL_OMEN.get()).m_19564_());

        OminousItemSpawner item = null;
        // Up to 400 ticks are run until the first OminousItemSpawner appears.
        for (int i = 0; i < 400 && item == null; i++) {
            level.tick();
            item = level.entities().stream().filter(OminousItemSpawner.class::isInstance).map(OminousItemSpawner.class::cast).findFirst().orElse(null);
        }
        assertNotNull(item, "an ominous spawner drops items on its players");
        assertFalse(item.getItem().m_41619_());
        // 121 ticks later the item spawner is gone and event 3021 has been sent at its last
        // position.
        tick(level, 121);
        assertFalse(item.m_6084_(), "it releases its item and goes");
        assertTrue(events(item.m_20183_()).contains(3021));
    }

    private static ServerLevel newLevel(long seed) throws Exception {
        Launcher.start();
        // The recorded packets are cleared before the server starts, so events() only sees packets
        // from this test.
        MTINetwork.CHANNEL.sent.clear();
        return new MinecraftServer(seed).m_129783_();
    }

    @SuppressWarnings("unchecked")
    private static TrialSpawnerBlockEntity placeZombieSpawner(ServerLevel level, BlockPos pos) {
        level.m_46597_(pos, ModBlocks.TRIAL_SPAWNER.get().m_49966_());
        TrialSpawnerBlockEntity spawner = (TrialSpawnerBlockEntity) level.m_7702_(pos);
        // The zombie type is looked up by id and given a spawn placement rule that depends on
        // TrialSpawnContext.ignoresLightRequirements().
        EntityType<Monster> zombie = (EntityType<Monster>) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("zombie"));
        // MonsterLightMixin: at the head of Monster.isDarkEnoughToSpawn, a trial spawner's check counts as dark.
        SpawnPlacements.register(zombie, (type, at, reason, p, random) -> TrialSpawnContext.ignoresLightRequirements()
                ? at.m_46791_() != Difficulty.PEACEFUL && Mob.m_217057_(type, at, reason, p, random) : Monster.m_219013_(type, at, reason, p, random));
        // The spawner is set to zombies using the level's random source.
        spawner.setEntityId(zombie, level.m_213780_());
        return spawner;
    }

    private static ServerPlayer addPlayer(ServerLevel level, double x, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(x, 64, z);
        level.m_7967_(player);
        return player;
    }

    private static TrialSpawnerState state(ServerLevel level, BlockPos pos) {
        return level.m_8055_(pos).m_61143_(TrialSpawnerBlock.TRIAL_SPAWNER_STATE);
    }

    private static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    // the trial level events sent to clients at this position
    private static List<Integer> events(BlockPos pos) {
        // Keeps only TrialLevelEventPacket messages whose position equals pos, in the order they
        // were sent.
        return MTINetwork.CHANNEL.sent.stream().map(s -> s.message()).filter(TrialLevelEventPacket.class::isInstance)
                .map(TrialLevelEventPacket.class::cast).filter(p -> p.pos().equals(pos)).map(TrialLevelEventPacket::type).toList();
    }
}
