// Stand-in for Minecraft 1.20.1's LootPoolEntryContainer: one weighted pool entry, an item or (with no item) nothing, with its conditions and functions.
package net.minecraft.world.level.storage.loot.entries;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootPoolEntryContainer {
    @Nullable public final Item item;
    public final int weight;
    public final LootItemCondition[] conditions;
    public final LootItemFunction[] functions;

    public LootPoolEntryContainer(@Nullable Item item, int weight, LootItemCondition[] conditions, LootItemFunction[] functions) { this.item = item; this.weight = weight; this.conditions = conditions; this.functions = functions; }
}
