// Stand-in for Minecraft 1.20.1's LootContextUser: the loot parameters a part of a loot table reads.
package net.minecraft.world.level.storage.loot;

import java.util.Set;

import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public interface LootContextUser {
    default Set<LootContextParam<?>> m_6231_() { return Set.of(); }
}
