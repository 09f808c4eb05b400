// Stand-in for Minecraft 1.20.1's ParticleTypes: only what mti calls.
package net.minecraft.core.particles;

public class ParticleTypes {}
