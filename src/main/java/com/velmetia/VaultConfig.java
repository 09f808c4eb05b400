/*
 * Holds an immutable vault setup of loot table, two ranges, key item and an optional display loot
 * table, with two shared presets built on first request and chosen by forState from a boolean.
 * save writes each field into a CompoundTag under fixed keys, and load reads them back, taking any
 * absent field from a fallback config so partial tags still yield a full config. Key items are
 * parsed through loadKeyItem, and equals and hashCode compare configs by value.
 */
package com.velmetia;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class VaultConfig {

    public static final ResourceLocation REWARD =
            new ResourceLocation("minecraft", "chests/trial_chambers/reward");
    public static final ResourceLocation REWARD_OMINOUS =
            new ResourceLocation("minecraft", "chests/trial_chambers/reward_ominous");

    private final ResourceLocation lootTable;
    private final double activationRange;
    private final double deactivationRange;
    private final ItemStack keyItem;
    private final Optional<ResourceLocation> overrideLootTableToDisplay;

    /**
     * Caches filled lazily by normal() and ominous(); each stays null until its first call.
     */
    private static VaultConfig normal;
    private static VaultConfig ominous;

    public VaultConfig(ResourceLocation lootTable, double activationRange,
                       double deactivationRange, ItemStack keyItem,
                       Optional<ResourceLocation> overrideLootTableToDisplay) {
        this.lootTable                  = lootTable;
        this.activationRange            = activationRange;
        this.deactivationRange          = deactivationRange;
        this.keyItem                    = keyItem;
        this.overrideLootTableToDisplay = overrideLootTableToDisplay;
    }

    public static VaultConfig normal() {
        if (normal == null) {
            // Both presets use activation 4.0 and deactivation 4.5 and differ only in loot table
            // and key item; neither has a display override.
            normal = new VaultConfig(REWARD, 4.0, 4.5,
                    new ItemStack(ModItems.TRIAL_KEY.get()), Optional.empty());
        }
        return normal;
    }

    public static VaultConfig ominous() {
        if (ominous == null) {
            ominous = new VaultConfig(REWARD_OMINOUS, 4.0, 4.5,
                    new ItemStack(ModItems.OMINOUS_TRIAL_KEY.get()), Optional.empty());
        }
        return ominous;
    }

    /**
     * true returns the ominous preset and false the normal one, the same cached instance on every
     * later call.
     */
    public static VaultConfig forState(boolean ominous) {
        return ominous ? ominous() : normal();
    }

    public ResourceLocation lootTable()                           { return lootTable; }
    public double activationRange()                               { return activationRange; }
    public double deactivationRange()                             { return deactivationRange; }
    public ItemStack keyItem()                                    { return keyItem; }
    public Optional<ResourceLocation> overrideLootTableToDisplay(){ return overrideLootTableToDisplay; }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("loot_table", lootTable.toString());
        tag.m_128347_("activation_range", activationRange);
        tag.m_128347_("deactivation_range", deactivationRange);
        tag.m_128365_("key_item", keyItem.m_41739_(new CompoundTag()));
        // The override key is written only when present, so load reads its absence back as empty.
        overrideLootTableToDisplay.ifPresent(rl ->
                tag.m_128359_("override_loot_table_to_display", rl.toString()));
        return tag;
    }

    /**
     * fallback fills every absent field except the override, which has no fallback and becomes
     * empty; fallback.keyItem is read whether or not key_item is present, so fallback must be
     * non-null.
     */
    public static VaultConfig load(CompoundTag tag, VaultConfig fallback) {
        ResourceLocation loot = tag.m_128441_("loot_table")
                ? new ResourceLocation(tag.m_128461_("loot_table"))
                : fallback.lootTable;
        double act = tag.m_128441_("activation_range")
                ? tag.m_128459_("activation_range")
                : fallback.activationRange;
        double deact = tag.m_128441_("deactivation_range")
                ? tag.m_128459_("deactivation_range")
                : fallback.deactivationRange;
        ItemStack key = tag.m_128441_("key_item")
                ? loadKeyItem(tag.m_128469_("key_item"), fallback.keyItem)
                : fallback.keyItem;
        Optional<ResourceLocation> ovr = tag.m_128441_("override_loot_table_to_display")
                ? Optional.of(new ResourceLocation(tag.m_128461_("override_loot_table_to_display")))
                : Optional.empty();
        return new VaultConfig(loot, act, deact, key, ovr);
    }

    // Accepts a lowercase numeric "count" (any numeric tag type, 99) by copying it into the byte "Count" field.
    private static ItemStack loadKeyItem(CompoundTag tag, ItemStack fallback) {
        // Runs only when no "Count" key exists, so an explicit Count wins over count; for example,
        // count 0 is stored as Count 1 because of the Math.max floor.
        if (!tag.m_128441_("Count") && tag.m_128425_("count", 99)) {
            tag = tag.m_6426_();
            tag.m_128344_("Count", (byte) Math.max(1, tag.m_128451_("count")));
        }
        ItemStack stack = ItemStack.m_41712_(tag);
        // A parsed stack that m_41619_ reports on is replaced by the fallback key.
        return stack.m_41619_() ? fallback : stack;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VaultConfig other)) return false;
        // Double.compare treats NaN as equal to itself and 0.0 as differing from -0.0, which
        // matches how hashCode hashes the boxed doubles.
        return lootTable.equals(other.lootTable)
                && Double.compare(activationRange, other.activationRange) == 0
                && Double.compare(deactivationRange, other.deactivationRange) == 0
                && ItemStack.m_150942_(keyItem, other.keyItem)
                && keyItem.m_41613_() == other.keyItem.m_41613_()
                && overrideLootTableToDisplay.equals(other.overrideLootTableToDisplay);
    }

    @Override
    public int hashCode() {
        // Hashes only the key's m_41720_ and m_41613_, which covers less than equals compares, so
        // equal configs still get equal hashes.
        return Objects.hash(lootTable, activationRange, deactivationRange,
                keyItem.m_41720_(), keyItem.m_41613_(), overrideLootTableToDisplay);
    }
}
