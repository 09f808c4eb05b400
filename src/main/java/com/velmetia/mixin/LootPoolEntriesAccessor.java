package com.velmetia.mixin;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads and replaces the pool's entries array; {@link Mutable} lifts the
 * field's final modifier so the setter can write it.
 */
@Mixin(LootPool.class)
public interface LootPoolEntriesAccessor {

    @Accessor("entries")
    LootPoolEntryContainer[] mti$getEntries();

    @Mutable
    @Accessor("entries")
    void mti$setEntries(LootPoolEntryContainer[] entries);
}
