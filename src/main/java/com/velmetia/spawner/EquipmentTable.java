/*
 * Equips a mob from a loot table and can set a drop chance for each slot it fills. CODEC reads the
 * table id and an optional drop-chance field, which may be one number or a per-slot map. equip
 * rolls the table on the server level and sends each stack through resolveSlot. The used list is
 * shared between the two methods, so each slot is filled at most once per call.
 */
package com.velmetia.spawner;

import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

// Rolls the given loot table and puts the resulting stacks into the mob's equipment slots,
// optionally overriding the drop chance of each filled slot.
public record EquipmentTable(ResourceLocation lootTable, Map<EquipmentSlot, Float> slotDropChances) {
    /**
     * Slots are stored as strings, converted both ways by the two EquipmentSlot methods.
     */
    private static final Codec<EquipmentSlot> SLOT_CODEC = Codec.STRING.xmap(EquipmentSlot::m_20747_, EquipmentSlot::m_20751_);
    /**
     * On decode, a bare float such as 0.5 becomes a map from every slot to 0.5, and a map is kept
     * as it is.
     */
    public static final Codec<Map<EquipmentSlot, Float>> DROP_CHANCES_CODEC = Codec.either(Codec.FLOAT, Codec.unboundedMap(SLOT_CODEC, Codec.FLOAT))
            .xmap(either -> either.map(EquipmentTable::createForAllSlots, Function.identity()), map -> {
                // A single shared chance over every slot is written back as a plain number.
                boolean sameChance = map.values().stream().distinct().count() == 1L;
                // An empty map has zero distinct values, so it is written as a map. So is
                // {mainhand: 0.1}, because it misses slots.
                boolean allSlots = map.keySet().containsAll(Arrays.asList(EquipmentSlot.values()));
                return sameChance && allSlots ? Either.left(map.values().stream().findFirst().orElse(0f)) : Either.right(map);
            });
    public static final Codec<EquipmentTable> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("loot_table").forGetter(EquipmentTable::lootTable),
            DROP_CHANCES_CODEC.optionalFieldOf("slot_drop_chances", Map.of()).forGetter(EquipmentTable::slotDropChances)
    ).apply(instance, EquipmentTable::new));

    /**
     * Builds a new mutable HashMap with one entry for each EquipmentSlot value, all set to the
     * same chance.
     */
    private static Map<EquipmentSlot, Float> createForAllSlots(float chance) {
        Map<EquipmentSlot, Float> map = Maps.newHashMap();

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            map.put(slot, chance);
        }

        return map;
    }

    public void equip(Mob mob) {
        // Does nothing outside a ServerLevel or when lootTable equals the f_78712_ constant.
        if (!(mob.m_9236_() instanceof ServerLevel level) || lootTable.equals(BuiltInLootTables.f_78712_)) {
            return;
        }

        LootTable table = level.m_7654_().m_278653_().m_278676_(lootTable);
        // A lookup that gives back the f_79105_ table itself leaves the mob unchanged.
        if (table == LootTable.f_79105_) return;

        LootParams params = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81460_, mob.m_20182_())
                .m_287286_(LootContextParams.f_81455_, mob)
                .m_287235_(LootContextParamSets.f_81413_);

        // The table is rolled with the fixed seed 0L.
        List<ItemStack> items = table.m_287214_(params, 0L);
        List<EquipmentSlot> used = new ArrayList<>();

        for (ItemStack stack : items) {
            // The first stack that maps to a slot fills it, and any later stack for that slot is
            // skipped.
            EquipmentSlot slot = resolveSlot(stack, used);
            if (slot == null) {
                continue;
            }

            mob.m_8061_(slot, slot.m_254934_() ? stack.m_255036_(1) : stack);

            Float chance = slotDropChances.get(slot);
            // Slots with no entry in slotDropChances keep whatever chance they had.
            if (chance != null) {
                mob.m_21409_(slot, chance);
            }

            used.add(slot);
        }
    }

    @Nullable
    private static EquipmentSlot resolveSlot(ItemStack stack, List<EquipmentSlot> used) {
        if (stack.m_41619_()) {
            return null;
        }

        Equipable equipable = Equipable.m_269088_(stack);
        if (equipable == null) {
            // Stacks that are not Equipable go to the main hand while it is free. Of two such
            // stacks, the second is skipped.
            return !used.contains(EquipmentSlot.MAINHAND) ? EquipmentSlot.MAINHAND : null;
        }

        EquipmentSlot slot = equipable.m_40402_();
        return !used.contains(slot) ? slot : null;
    }
}
