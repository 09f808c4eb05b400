// Stand-in for Minecraft 1.20.1's SpawnGroupData: what a group spawn shares.
package net.minecraft.world.entity;

public interface SpawnGroupData {}
