// Stand-in for Minecraft 1.20.1's ParticleProvider: only what mti calls.
package net.minecraft.client.particle;

public interface ParticleProvider<T> {}
