// Stand-in for Minecraft 1.20.1's LootItemFunctionType: the JSON serializer of a loot function, registered by id.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.Serializer;

public class LootItemFunctionType {
    private final Serializer<? extends LootItemFunction> serializer;

    public LootItemFunctionType(Serializer<? extends LootItemFunction> serializer) { this.serializer = serializer; }

    public Serializer<? extends LootItemFunction> serializer() { return serializer; }
}
