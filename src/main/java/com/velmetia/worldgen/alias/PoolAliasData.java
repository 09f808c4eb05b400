/*
 * Reads the pool_aliases array out of every structure JSON on each data reload and parses it
 * through PoolAliasBinding.CODEC. The results are published as one immutable map keyed by
 * structure id, which of() reads during structure assembly. Structures without the field, or whose
 * list yields no result, get no entry, so of() returns an empty list for them.
 */
package com.velmetia.worldgen.alias;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;
import com.velmetia.MTI;
import com.velmetia.spawner.TrialSpawnerConfigs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Loads per-structure pool-alias bindings from the {@code pool_aliases} field of each
 * structure JSON under {@code worldgen/structure}.
 */
@Mod.EventBusSubscriber(modid = "mti", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PoolAliasData extends SimpleJsonResourceReloadListener {

    /**
     * Volatile so readers on other threads see the map that m_5787_ swaps in whole; the map is
     * never mutated in place.
     */
    private volatile static Map<ResourceLocation, List<PoolAliasBinding>> bindings = Map.of();

    private PoolAliasData() {
        // The base listener hands m_5787_ each JSON under worldgen/structure, keyed by the file's
        // id without the directory or extension.
        super(new Gson(), "worldgen/structure");
    }

    /** this structure's bindings, or empty if it doesn't opt in. */
    public static List<PoolAliasBinding> of(ResourceLocation structureId) {
        return bindings.getOrDefault(structureId, List.of());
    }

    @SubscribeEvent
    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        // A fresh instance is registered with each reload as it is set up.
        event.addListener(new PoolAliasData());
        TrialSpawnerConfigs.clearCache();
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> files,
                         ResourceManager manager, ProfilerFiller profiler) {
        // Filled locally so readers keep the previous bindings until this reload has read every
        // file.
        Map<ResourceLocation, List<PoolAliasBinding>> loaded = new HashMap<>();
        files.forEach((id, json) -> {
            // structures without a pool_aliases field are skipped; read errors are logged
            if (!json.isJsonObject() || !json.getAsJsonObject().has("pool_aliases")) return;
            // On failure the error is logged and any partial result is still stored; with no
            // result at all, the id gets no entry.
            PoolAliasBinding.CODEC.listOf()
                    .parse(JsonOps.INSTANCE, json.getAsJsonObject().get("pool_aliases"))
                    .resultOrPartial(e -> MTI.LOGGER.error(
                            "[MTI] pool_aliases of structure {} could not be read: {}", id, e))
                    .ifPresent(list -> loaded.put(id, List.copyOf(list)));
        });
        // Copied to an immutable map, which replaces the old one, so a structure that lost its
        // field since the last reload also loses its bindings.
        bindings = Map.copyOf(loaded);
        if (!loaded.isEmpty()) {
            MTI.LOGGER.info("[MTI] pool aliases loaded for {} structure(s): {}", loaded.size(), loaded.keySet());
        }
    }
}
