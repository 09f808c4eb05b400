// Stand-in for Minecraft 1.20.1's MobEffectInstance: only what mti calls.
package net.minecraft.world.effect;

public class MobEffectInstance {}
