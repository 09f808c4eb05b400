/*
 * Registers five particle types under the minecraft namespace, giving ids such as minecraft:gust.
 * Each is a SimpleParticleType, which carries no extra options data.
 */
package com.velmetia.backport.mob;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
	public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
			DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, MobContent.NAMESPACE);

	/**
	 * The entries differ only in name, and each is created with the same false flag. Their
	 * suppliers run when PARTICLE_TYPES fires after being attached to the bus, so get() is usable
	 * only after that.
	 */
	public static final RegistryObject<SimpleParticleType> NO_TRAIL = PARTICLE_TYPES.register("no_trail", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GUST = PARTICLE_TYPES.register("gust", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SMALL_GUST = PARTICLE_TYPES.register("small_gust", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GUST_EMITTER_LARGE = PARTICLE_TYPES.register("gust_emitter_large", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GUST_EMITTER_SMALL = PARTICLE_TYPES.register("gust_emitter_small", () -> new SimpleParticleType(false));
}
