// Stand-in for Minecraft 1.20.1's LootDataManager: loot tables read from data/<namespace>/loot_tables/<path>.json when first asked for.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class LootDataManager {
    private final ResourceManager resources;
    private final Map<ResourceLocation, LootTable> tables = new ConcurrentHashMap<>();

    public LootDataManager(ResourceManager resources) { this.resources = resources; }

    // The table by id; LootTable.f_79105_ when there is none. A table that does not parse is an error.
    public LootTable m_278676_(ResourceLocation id) { return tables.computeIfAbsent(id, this::load); }
    // Forgets the tables read, as a data reload does.
    public void reload() { tables.clear(); }

    private LootTable load(ResourceLocation id) {
        Optional<Resource> file = resources.m_213713_(new ResourceLocation(id.m_135827_(), "loot_tables/" + id.m_135815_() + ".json"));
        if (file.isEmpty()) return LootTable.f_79105_;
        try (Reader in = file.get().m_215508_()) { return LootTable.fromJson(JsonParser.parseReader(in).getAsJsonObject()); }
        catch (Exception e) { throw new IllegalStateException("Couldn't parse loot table " + id, e); }
    }
}
