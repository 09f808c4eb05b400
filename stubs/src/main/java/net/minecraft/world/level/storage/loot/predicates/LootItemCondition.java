// Stand-in for Minecraft 1.20.1's LootItemCondition: only what mti calls.
package net.minecraft.world.level.storage.loot.predicates;

public class LootItemCondition {}
