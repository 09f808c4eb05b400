// Stand-in for Minecraft 1.20.1's LootContextParamSet: the parameters a kind of loot needs.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public record LootContextParamSet(String name, Set<LootContextParam<?>> required) {}
