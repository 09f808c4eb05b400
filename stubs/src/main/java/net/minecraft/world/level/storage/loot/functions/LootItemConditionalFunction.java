// Stand-in for Minecraft 1.20.1's LootItemConditionalFunction: only what mti calls.
package net.minecraft.world.level.storage.loot.functions;

public class LootItemConditionalFunction {
    public static class Serializer {}
}
