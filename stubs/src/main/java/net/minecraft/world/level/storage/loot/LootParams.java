// Stand-in for Minecraft 1.20.1's LootParams: only what mti calls.
package net.minecraft.world.level.storage.loot;

public class LootParams {
    public static class Builder {}
}
