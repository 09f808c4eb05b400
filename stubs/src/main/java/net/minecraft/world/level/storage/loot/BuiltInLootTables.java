// Stand-in for Minecraft 1.20.1's BuiltInLootTables: only what mti calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public final class BuiltInLootTables {
    public static final ResourceLocation f_78712_ = new ResourceLocation("empty");
    private BuiltInLootTables() {}
}
