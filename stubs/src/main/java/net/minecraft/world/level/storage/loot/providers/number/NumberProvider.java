// Stand-in for Minecraft 1.20.1's NumberProvider: only what mti calls.
package net.minecraft.world.level.storage.loot.providers.number;

public class NumberProvider {}
