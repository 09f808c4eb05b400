// Stand-in for Minecraft 1.20.1's VillagerProfession: only what mti calls.
package net.minecraft.world.entity.npc;

public class VillagerProfession {}
