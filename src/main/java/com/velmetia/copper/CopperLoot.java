/*
 * On every loot table load, adds one copper horse armor entry to the pool named "main" of the
 * chest tables listed in HORSE_ARMOR_WEIGHTS, using the weight mapped to each table. Tables not in
 * the map are left alone, as are all tables while CopperBlocks.ACTIVE is false. The pool's entry
 * array is read and replaced through the LootPoolEntriesAccessor mixin interface, since LootPool
 * offers no method for adding entries.
 */
package com.velmetia.copper;

import com.velmetia.MTI;
import com.velmetia.mixin.LootPoolEntriesAccessor;

import java.util.Arrays;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * <p>Adds the copper horse armor to a few existing chest loot tables, as an extra entry of
 * their "main" pool.</p>
 */
@Mod.EventBusSubscriber(modid = "mti")
public final class CopperLoot {
    /**
     * Looked up by table name on each load; Map.of throws on a duplicate key when the class
     * initialises, so each table can have only one weight.
     */
    public static final Map<ResourceLocation, Integer> HORSE_ARMOR_WEIGHTS = Map.of(
            new ResourceLocation("minecraft", "chests/simple_dungeon"), 15,
            new ResourceLocation("minecraft", "chests/desert_pyramid"), 15,
            new ResourceLocation("minecraft", "chests/end_city_treasure"), 1,
            new ResourceLocation("minecraft", "chests/jungle_temple"), 1,
            new ResourceLocation("minecraft", "chests/nether_bridge"), 5,
            new ResourceLocation("minecraft", "chests/stronghold_corridor"), 1,
            new ResourceLocation("minecraft", "chests/village/village_weaponsmith"), 1);

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        if (!CopperBlocks.ACTIVE) return;
        Integer weight = HORSE_ARMOR_WEIGHTS.get(event.getName());
        if (weight == null) return;
        LootPool pool = event.getTable().getPool("main");
        if (pool == null) {
            // A replaced table may lack the pool: skip it, but say so
            MTI.LOGGER.warn("[MTI] {} has no first pool named \"main\" (replaced by a datapack or another mod?): no copper horse armor added", event.getName());
            return;
        }
        LootPoolEntriesAccessor entries = (LootPoolEntriesAccessor) pool;
        LootPoolEntryContainer[] old = entries.mti$getEntries();
        // Arrays cannot grow, so a copy one slot longer is made and set back; the old entries keep
        // their order and the armor takes the last slot, so a pool of 3 entries ends up with 4.
        LootPoolEntryContainer[] grown = Arrays.copyOf(old, old.length + 1);
        grown[old.length] = LootItem.m_79579_(CopperBlocks.COPPER_HORSE_ARMOR.get()).m_79707_(weight).m_7512_();
        entries.mti$setEntries(grown);
    }

    private CopperLoot() {}
}
