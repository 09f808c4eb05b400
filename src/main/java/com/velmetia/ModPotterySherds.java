/*
 * Registers three pottery sherd items, each with a matching pattern entry, and keeps an
 * item-to-pattern-key map so callers can ask which pattern a sherd item carries. The sherd fields
 * call sherd() during class initialization, which queues both deferred entries and fills BY_ITEM.
 */
package com.velmetia;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModPotterySherds {

    public static final DeferredRegister<String> PATTERNS = DeferredRegister.create(Registries.f_271200_, "minecraft");

    /**
     * This must stay declared above the sherd fields, because static fields initialize in source
     * order and sherd() writes into this map.
     */
    private static final Map<RegistryObject<Item>, ResourceKey<String>> BY_ITEM = new LinkedHashMap<>();

    public static final RegistryObject<Item> FLOW = sherd("flow");
    public static final RegistryObject<Item> GUSTER = sherd("guster");
    public static final RegistryObject<Item> SCRAPE = sherd("scrape");


    private static RegistryObject<Item> sherd(String name) {
        // For "flow" this gives the pattern flow_pottery_pattern and the item flow_pottery_sherd,
        // and the pattern entry's value is the pattern string itself.
        String pattern = name + "_pottery_pattern";
        PATTERNS.register(pattern, () -> pattern);

        RegistryObject<Item> item = ModBlocks.ITEMS.register(name + "_pottery_sherd", () -> new Item(new Item.Properties()));

        BY_ITEM.put(item, ResourceKey.m_135785_(Registries.f_271200_, new ResourceLocation("minecraft", pattern)));
        return item;
    }

    @Nullable
    public static ResourceKey<String> patternFor(Item item) {
        // Scans linearly in insertion order and matches by identity. Entries not yet present are
        // skipped, so get() is never called on them. The method returns null before registration
        // and for any item not made by sherd().
        for (Map.Entry<RegistryObject<Item>, ResourceKey<String>> e : BY_ITEM.entrySet()) {
            //noinspection OptionalGetWithoutIsPresent
            if (e.getKey().isPresent() && e.getKey().get() == item) {
                return e.getValue();
            }
        }
        return null;
    }

    public static void register() {
        // triggers static init
    }

    private ModPotterySherds() {}
}
