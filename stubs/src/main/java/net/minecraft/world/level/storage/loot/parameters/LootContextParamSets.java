// Stand-in for Minecraft 1.20.1's LootContextParamSets: only what mti calls.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public final class LootContextParamSets {
    public static final LootContextParamSet f_81410_ = new LootContextParamSet("empty", Set.of());
    public static final LootContextParamSet f_81413_ = new LootContextParamSet("selector", Set.of());
    private LootContextParamSets() {}
}
