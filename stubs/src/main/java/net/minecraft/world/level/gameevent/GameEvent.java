// Stand-in for Minecraft 1.20.1's GameEvent: only what mti calls.
package net.minecraft.world.level.gameevent;

public class GameEvent {}
