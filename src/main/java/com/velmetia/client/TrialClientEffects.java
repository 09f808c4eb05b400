/*
 * Turns trial spawner level events received on the client into sounds and particles. levelEvent
 * reads the current client level, plays a block sound at the position through playLocal for the
 * recognised types, and calls one or more particle helpers. The helpers are public and take only a
 * Level, a position and a random source. Each one scatters a fixed or player-scaled number of
 * particles around the block, using the level's own random source.
 */
package com.velmetia.client;

import com.velmetia.ModParticles;
import com.velmetia.ModSounds;
import com.velmetia.network.TrialLevelEventPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

/**
 * Client-side level event handlers and particle spawn helpers for the trial
 * spawner effects.
 */
public final class TrialClientEffects {
    /**
     * Private constructor, because only static helpers live here.
     */
    private TrialClientEffects() {
    }

    /**
     * Handles level events 3011, 3012, 3013, 3014, 3019, 3020 and 3021 on the
     * client level: plays the matching sound and spawns the particles.
     */
    public static void levelEvent(int type, BlockPos pos, int data) {
        // With no client level loaded the event is dropped, since every sound and particle call
        // below needs one.
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null) {
            return;
        }
        RandomSource random = level.f_46441_;
        // Event types not listed here fall through the switch and do nothing.
        switch (type) {
            case TrialLevelEventPacket.PARTICLES_TRIAL_SPAWNER_SPAWN: // spawn particles only
                addSpawnParticles(level, pos, random, decodeFlame(data));
                break;
            case TrialLevelEventPacket.PARTICLES_TRIAL_SPAWNER_SPAWN_MOB_AT: // mob spawn sound + spawn particles
                playLocal(level, pos, ModSounds.TRIAL_SPAWNER_SPAWN_MOB.get(), 1.0F, random);
                addSpawnParticles(level, pos, random, decodeFlame(data));
                break;
            case TrialLevelEventPacket.PARTICLES_TRIAL_SPAWNER_DETECT_PLAYER: // detect player sound + detection particles
                playLocal(level, pos, ModSounds.TRIAL_SPAWNER_DETECT_PLAYER.get(), 1.0F, random);
                addDetectPlayerParticles(level, pos, random, data, ModParticles.TRIAL_SPAWNER_DETECTED_PLAYER.get());
                break;
            case TrialLevelEventPacket.ANIMATION_TRIAL_SPAWNER_EJECT_ITEM: // eject sound + eject particles
                playLocal(level, pos, ModSounds.TRIAL_SPAWNER_EJECT_ITEM.get(), 1.0F, random);
                addEjectItemParticles(level, pos, random);
                break;
            case TrialLevelEventPacket.PARTICLES_TRIAL_SPAWNER_DETECT_PLAYER_OMINOUS: // detect player sound + ominous detection particles
                playLocal(level, pos, ModSounds.TRIAL_SPAWNER_DETECT_PLAYER.get(), 1.0F, random);
                addDetectPlayerParticles(level, pos, random, data, ModParticles.TRIAL_SPAWNER_DETECTED_PLAYER_OMINOUS.get());
                break;
            case TrialLevelEventPacket.PARTICLES_TRIAL_SPAWNER_BECOME_OMINOUS: // ominous activate sound + ominous detection and omen particles
                // The data value picks the volume: 0 gives a quieter 0.3 and any other value gives
                // 1.0. The detection particles get a player count of 0, so exactly 30 are spawned.
                playLocal(level, pos, ModSounds.TRIAL_SPAWNER_OMINOUS_ACTIVATE.get(), data == 0 ? 0.3F : 1.0F, random);
                addDetectPlayerParticles(level, pos, random, 0, ModParticles.TRIAL_SPAWNER_DETECTED_PLAYER_OMINOUS.get());
                addBecomeOminousParticles(level, pos, random);
                break;
            case TrialLevelEventPacket.PARTICLES_TRIAL_SPAWNER_SPAWN_ITEM: // item spawn sound + spawn particles
                playLocal(level, pos, ModSounds.TRIAL_SPAWNER_SPAWN_ITEM.get(), 1.0F, random);
                addSpawnParticles(level, pos, random, decodeFlame(data));
                break;
        }
    }

    private static void playLocal(ClientLevel level, BlockPos pos, SoundEvent sound, float volume, RandomSource random) {
        // Pitch is 1.0 plus 0.2 times the difference of two random draws, so it varies around 1.0;
        // for example, draws of 0.7 and 0.2 give 1.1.
        level.m_245747_(pos, sound, SoundSource.BLOCKS, volume, (random.m_188501_() - random.m_188501_()) * 0.2F + 1.0F, true);
    }

    private static SimpleParticleType decodeFlame(int data) {
        // Only a data value of exactly 1 selects f_123745_; every other value, including 0, falls
        // back to f_123744_.
        return data == 1 ? ParticleTypes.f_123745_ : ParticleTypes.f_123744_;
    }

    public static void addSpawnParticles(Level level, BlockPos pos, RandomSource random, SimpleParticleType flame) {
        for (int i = 0; i < 20; ++i) {
            // Each coordinate starts at the block centre and moves by (r - 0.5) * 2, so a draw of
            // 0.75 lands 0.5 further along that axis.
            double x = (double) pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5) * 2.0;
            double y = (double) pos.m_123342_() + 0.5 + (random.m_188500_() - 0.5) * 2.0;
            double z = (double) pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5) * 2.0;
            // Both particles share the same point, pairing f_123762_ with the chosen flame at each
            // of the 20 spots.
            level.m_7106_(ParticleTypes.f_123762_, x, y, z, 0.0, 0.0, 0.0);
            level.m_7106_(flame, x, y, z, 0.0, 0.0, 0.0);
        }
    }

    public static void addBecomeOminousParticles(Level level, BlockPos pos, RandomSource random) {
        for (int i = 0; i < 20; ++i) {
            double x = (double) pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5) * 2.0;
            double y = (double) pos.m_123342_() + 0.5 + (random.m_188500_() - 0.5) * 2.0;
            double z = (double) pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5) * 2.0;
            // One velocity triple is reused for both particles, so the omen particle and f_123745_
            // drift together.
            double xd = random.m_188583_() * 0.02;
            double yd = random.m_188583_() * 0.02;
            double zd = random.m_188583_() * 0.02;
            level.m_7106_(ModParticles.TRIAL_OMEN.get(), x, y, z, xd, yd, zd);
            level.m_7106_(ParticleTypes.f_123745_, x, y, z, xd, yd, zd);
        }
    }

    public static void addDetectPlayerParticles(Level level, BlockPos pos, RandomSource random, int players, ParticleOptions particle) {
        // The count is 30 plus 5 per player, with players capped at 10. For example, 3 players
        // give 45 particles, and 20 players give the maximum of 80.
        for (int i = 0; i < 30 + Math.min(players, 10) * 5; ++i) {
            // For draws between 0 and 1, the horizontal offsets stay within 0.65 of the centre,
            // and the height spans 0.1 to 0.9 above the block's base.
            double dx = (2.0F * random.m_188501_() - 1.0F) * 0.65;
            double dz = (2.0F * random.m_188501_() - 1.0F) * 0.65;
            double x = (double) pos.m_123341_() + 0.5 + dx;
            double y = (double) pos.m_123342_() + 0.1 + (double) random.m_188501_() * 0.8;
            double z = (double) pos.m_123343_() + 0.5 + dz;
            level.m_7106_(particle, x, y, z, 0.0, 0.0, 0.0);
        }
    }

    public static void addEjectItemParticles(Level level, BlockPos pos, RandomSource random) {
        for (int i = 0; i < 20; ++i) {
            // For draws between 0 and 1, spawn points stay in the middle of the block, from 0.4 to
            // 0.6 on each axis.
            double x = (double) pos.m_123341_() + 0.4 + random.m_188500_() * 0.2;
            double y = (double) pos.m_123342_() + 0.4 + random.m_188500_() * 0.2;
            double z = (double) pos.m_123343_() + 0.4 + random.m_188500_() * 0.2;
            double xd = random.m_188583_() * 0.02;
            double yd = random.m_188583_() * 0.02;
            double zd = random.m_188583_() * 0.02;
            // f_175834_ gets only a quarter of the z velocity, while f_123762_ keeps the full
            // triple.
            level.m_7106_(ParticleTypes.f_175834_, x, y, z, xd, yd, zd * 0.25);
            level.m_7106_(ParticleTypes.f_123762_, x, y, z, xd, yd, zd);
        }
    }
}
