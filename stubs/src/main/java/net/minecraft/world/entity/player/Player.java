// Stand-in for Minecraft 1.20.1's Player: only what mti calls.
package net.minecraft.world.entity.player;

public class Player {}
