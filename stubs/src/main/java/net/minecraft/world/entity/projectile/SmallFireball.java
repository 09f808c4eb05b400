// Stand-in for Minecraft 1.20.1's SmallFireball: only what mti calls.
package net.minecraft.world.entity.projectile;

public class SmallFireball {}
