// Stand-in for Minecraft 1.20.1's LootPool, with Forge's pool name: rolls of weighted entries, with conditions and functions.
package net.minecraft.world.level.storage.loot;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final String name;
    final NumberProvider rolls;
    // Not final here: the game's field is, and a mixin accessor (@Mutable) is how mods replace it.
    protected LootPoolEntryContainer[] entries;
    final LootItemCondition[] conditions;
    final LootItemFunction[] functions;

    public LootPool(String name, NumberProvider rolls, LootPoolEntryContainer[] entries, LootItemCondition[] conditions, LootItemFunction[] functions) {
        this.name = name; this.rolls = rolls; this.entries = entries; this.conditions = conditions; this.functions = functions;
    }

    public String getName() { return name; }
}
