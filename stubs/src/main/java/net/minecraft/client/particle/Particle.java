// Stand-in for Minecraft 1.20.1's Particle: only what mti calls.
package net.minecraft.client.particle;

public class Particle {}
