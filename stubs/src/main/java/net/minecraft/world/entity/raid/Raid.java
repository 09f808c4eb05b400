// Stand-in for Minecraft 1.20.1's Raid: only what mti calls.
package net.minecraft.world.entity.raid;

public class Raid {}
