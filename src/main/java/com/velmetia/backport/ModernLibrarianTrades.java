/*
 * Edits the trade lists gathered for profession VillagerProfession.f_35594_, running at LOWEST
 * priority after the other Forge-bus handlers. gather finds the listings whose sale stack passes
 * its predicate, and replace swaps them, in place, for two listings built by candle.
 */
package com.velmetia.backport;

import com.velmetia.config.RaidConfig;
import com.velmetia.mixin.VillagerSaleAccessor;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * When modern recipes are enabled, the librarian's level-5 sale of a single untagged item
 * is replaced by two candle trades.
 */
@Mod.EventBusSubscriber(modid = "mti", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ModernLibrarianTrades {
    private ModernLibrarianTrades() {}

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void gather(VillagerTradesEvent event) {
        if (event.getType() != VillagerProfession.f_35594_ || !RaidConfig.modernRecipes()) {
            return;
        }
        // The predicate only matches listings that implement the VillagerSaleAccessor mixin
        // accessor, so listings of any other class never match. The boolean that replace returns
        // is ignored.
        replace(event.getTrades().get(5),
                listing -> listing instanceof VillagerSaleAccessor sale
                        && sale.mti$getSaleStack().m_150930_(Items.f_42656_)
                        && sale.mti$getSaleStack().m_41613_() == 1
                        && !sale.mti$getSaleStack().m_41782_(),
                candle(Items.f_151081_), candle(Items.f_151070_));
    }

    private static VillagerTrades.ItemListing candle(Item item) {
        // Each offer costs three Items.f_42616_ for one of the given item, with 12 maximum uses,
        // 30 experience and a 0.05 price multiplier.
        return (entity, random) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, 3), new ItemStack(item), 12, 30, 0.05F);
    }

    /**
     * Puts red and yellow where the first match stood and removes every match. Example: for [A, X,
     * B, X, C] where X matches, first is 1, the removals leave [A, B, C], and the inserts give [A,
     * red, yellow, B, C]. With no match, the list is left untouched and false is returned.
     */
    static <T> boolean replace(List<T> listings, Predicate<T> original, T red, T yellow) {
        int first = -1;
        for (int i = 0; i < listings.size(); i++) {
            if (original.test(listings.get(i))) {
                first = i;
                break;
            }
        }
        if (first < 0) {
            return false;
        }
        // Walking backwards keeps the indices not yet visited stable while removing. Every removed
        // index is at or after first, so first is still the correct place to insert.
        for (int i = listings.size() - 1; i >= first; i--) {
            if (original.test(listings.get(i))) {
                listings.remove(i);
            }
        }
        listings.add(first, red);
        listings.add(first + 1, yellow);
        return true;
    }
}
