// Stand-in for Minecraft 1.20.1's LootContextParams: only what mti calls.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParams {}
