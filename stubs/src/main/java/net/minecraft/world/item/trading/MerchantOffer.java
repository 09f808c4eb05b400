// Stand-in for Minecraft 1.20.1's MerchantOffer: costs, result, uses, xp and price multiplier.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

/**
 * No use count, demand or special price here; vanilla offers run out at maxUses.
 */
public class MerchantOffer {
    private final ItemStack costA, costB, result;
    private final int maxUses, xp;
    private final float priceMultiplier;

    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.costA = costA; this.costB = costB; this.result = result; this.maxUses = maxUses; this.xp = xp; this.priceMultiplier = priceMultiplier;
    }

    public MerchantOffer(ItemStack costA, ItemStack result, int maxUses, int xp, float priceMultiplier) { this(costA, ItemStack.f_41583_, result, maxUses, xp, priceMultiplier); }

    public ItemStack costA() { return costA; }
    public ItemStack costB() { return costB; }
    public ItemStack result() { return result; }
    public int maxUses() { return maxUses; }
    public int xp() { return xp; }
    public float priceMultiplier() { return priceMultiplier; }
}
