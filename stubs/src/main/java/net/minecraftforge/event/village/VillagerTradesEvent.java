// Stand-in for Forge's VillagerTradesEvent: only what mti calls.
package net.minecraftforge.event.village;

public class VillagerTradesEvent {}
