// Stand-in for Minecraft 1.20.1's Mob: only what mti calls.
package net.minecraft.world.entity;

public class Mob {}
