// Stand-in for Minecraft 1.20.1's VillagerTrades: only what mti calls.
package net.minecraft.world.entity.npc;

public interface VillagerTrades {
    public static class ItemListing {}
}
