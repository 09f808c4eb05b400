/*
 * Declares six particle types for trial spawners, vaults and the two omens as deferred entries in
 * the minecraft namespace. Each public field resolves to its type only after PARTICLES has been
 * attached to an event bus.
 */
package com.velmetia;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModParticles {

    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "minecraft");

    /**
     * The registered id is trial_spawner_detection, which is not the same as the field name. Data
     * and assets refer to the id string.
     */
    public static final RegistryObject<SimpleParticleType> TRIAL_SPAWNER_DETECTED_PLAYER = PARTICLES.register("trial_spawner_detection", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> TRIAL_SPAWNER_DETECTED_PLAYER_OMINOUS = PARTICLES.register("trial_spawner_detection_ominous", () -> new SimpleParticleType(true));
    /**
     * trial_omen and raid_omen pass false to the SimpleParticleType constructor; the other four
     * pass true.
     */
    public static final RegistryObject<SimpleParticleType> TRIAL_OMEN = PARTICLES.register("trial_omen", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> OMINOUS_SPAWNING = PARTICLES.register("ominous_spawning", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> VAULT_CONNECTION = PARTICLES.register("vault_connection", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> RAID_OMEN = PARTICLES.register("raid_omen", () -> new SimpleParticleType(false));

    private ModParticles() {}
}
