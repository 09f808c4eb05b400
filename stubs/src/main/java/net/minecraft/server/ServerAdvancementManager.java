// Stand-in for Minecraft 1.20.1's ServerAdvancementManager: the advancements of the mods' data/<ns>/advancements, each read when first asked for.
package net.minecraft.server;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class ServerAdvancementManager {
    private final ResourceManager resources;
    private final Map<ResourceLocation, Optional<Advancement>> advancements = new HashMap<>();

    public ServerAdvancementManager(ResourceManager resources) { this.resources = resources; }

    /**
     * Reads each file on its first lookup and caches the result, a missing file included;
     * Minecraft's manager loads every advancement on reload.
     */
    @Nullable public Advancement m_136041_(ResourceLocation id) { return advancements.computeIfAbsent(id, this::read).orElse(null); }
    private Optional<Advancement> read(ResourceLocation id) {
        return resources.m_213713_(new ResourceLocation(id.m_135827_(), "advancements/" + id.m_135815_() + ".json")).map(resource -> {
            try (Reader in = resource.m_215508_()) { return new Advancement(id, Set.copyOf(JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("criteria").keySet())); }
            catch (IOException e) { throw new UncheckedIOException(e); }
        });
    }
}
