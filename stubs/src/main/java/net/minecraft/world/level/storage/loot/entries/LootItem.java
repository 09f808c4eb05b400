// Stand-in for Minecraft 1.20.1's LootItem: an item entry and its builder.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem extends LootPoolEntryContainer {
    /**
     * Unlike Minecraft's, this stub's builder sets only the weight; conditions and functions stay
     * empty.
     */
    private LootItem(ItemLike item, int weight) { super(item.m_5456_(), weight, new LootItemCondition[0], new LootItemFunction[0]); }

    public static Builder m_79579_(ItemLike item) { return new Builder(item); }

    public static class Builder {
        private final ItemLike item;
        private int weight = 1;

        private Builder(ItemLike item) { this.item = item; }
        public Builder m_79707_(int weight) { this.weight = weight; return this; }
        public LootPoolEntryContainer m_7512_() { return new LootItem(item, weight); }
    }
}
