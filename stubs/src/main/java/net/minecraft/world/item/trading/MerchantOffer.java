// Stand-in for Minecraft 1.20.1's MerchantOffer: only what mti calls.
package net.minecraft.world.item.trading;

public class MerchantOffer {}
