// Stand-in for Minecraft 1.20.1's LootTable: only what mti calls.
package net.minecraft.world.level.storage.loot;

public class LootTable {}
