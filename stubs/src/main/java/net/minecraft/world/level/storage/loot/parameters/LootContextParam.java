// Stand-in for Minecraft 1.20.1's LootContextParam: only what mti calls.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParam<T> {}
