// Stand-in for Minecraft 1.20.1's MobCategory: only what mti calls.
package net.minecraft.world.entity;

public class MobCategory {}
