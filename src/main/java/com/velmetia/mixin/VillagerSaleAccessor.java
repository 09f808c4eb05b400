package com.velmetia.mixin;

import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the sale stack of an item-for-emeralds trade listing.
 */
@Mixin(VillagerTrades.ItemsForEmeralds.class)
public interface VillagerSaleAccessor {

    @Accessor("itemStack")
    ItemStack mti$getSaleStack();
}
