package com.velmetia.spawner;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.velmetia.MTI;

import java.io.InputStreamReader;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.Resource;

/**
 * Resolves trial spawner config references to configs read from the server's
 * data-pack resources at {@code mti:trial_spawner/<path>.json}, parsed with
 * {@link TrialSpawnerConfig#CODEC}.
 */
public final class TrialSpawnerConfigs {
    private TrialSpawnerConfigs() {}

    /** Parsed configs by reference; misses are not cached. */
    private static final Map<ResourceLocation, TrialSpawnerConfig> CACHE = new ConcurrentHashMap<>();

    public static void clearCache() {
        CACHE.clear();
    }

    /** Maps a reference to its resource path, {@code mti:trial_spawner/<path>.json}. */
    private static ResourceLocation toDataPath(ResourceLocation ref) {
        return new ResourceLocation("mti", "trial_spawner/" + ref.m_135815_() + ".json");
    }

    /** Returns the cached config, or reads and caches it; empty if missing or invalid. */
    public static Optional<TrialSpawnerConfig> resolve(MinecraftServer server, ResourceLocation ref) {
        TrialSpawnerConfig cached = CACHE.get(ref);
        if (cached != null) {
            return Optional.of(cached);
        }
        ResourceLocation path = toDataPath(ref);
        Optional<Resource> res = server.m_177941_().m_213713_(path);
        if (res.isEmpty()) {
            MTI.LOGGER.warn("[MTI] trial spawner config not found: {} (looked for {})", ref, path);
            return Optional.empty();
        }
        try (InputStreamReader reader = new InputStreamReader(res.get().m_215507_())) {
            JsonElement json = JsonParser.parseReader(reader);
            return TrialSpawnerConfig.CODEC
                .parse(JsonOps.INSTANCE, json)
                .resultOrPartial(err -> MTI.LOGGER.error("[MTI] bad trial spawner config {}: {}", ref, err))
                .map(cfg -> {
                    CACHE.put(ref, cfg);
                    return cfg;
                });
        } catch (Exception e) {
            MTI.LOGGER.error("[MTI] failed reading trial spawner config " + ref, e);
            return Optional.empty();
        }
    }
}
