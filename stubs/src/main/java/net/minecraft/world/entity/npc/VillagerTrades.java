// Stand-in for Minecraft 1.20.1's VillagerTrades: the trade listing a villager draws an offer from, and the sale of an item for emeralds.
package net.minecraft.world.entity.npc;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerTrades {
    public interface ItemListing {
        @Nullable MerchantOffer m_213663_(Entity trader, RandomSource random);
    }

    // Sells numberOfItems of an item for emeraldCost emeralds (the sale stack is what the mti$getSaleStack accessor exposes).
    public static class ItemsForEmeralds implements ItemListing {
        protected final ItemStack itemStack;
        private final int emeraldCost, villagerXp;

        public ItemsForEmeralds(Item item, int emeraldCost, int numberOfItems, int villagerXp) { this.itemStack = new ItemStack(item, numberOfItems); this.emeraldCost = emeraldCost; this.villagerXp = villagerXp; }
        @Override public MerchantOffer m_213663_(Entity trader, RandomSource random) { return new MerchantOffer(new ItemStack(Items.f_42616_, emeraldCost), itemStack.m_41777_(), 12, villagerXp, 0.05f); }
    }
}
