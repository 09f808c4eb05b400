// Stand-in for Minecraft 1.20.1's MinecraftServer. Make one with new MinecraftServer(long seed) (or new MinecraftServer(), seed 0); m_129783_() is its overworld.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final GameRules gameRules = new GameRules();
    private final ResourceManager resources = ResourceManager.of("data");
    private final LootDataManager lootData = new LootDataManager(resources);

    public MinecraftServer() { this(0L); }
    public MinecraftServer(long seed) {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, seed));
        reloadTags();
    }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    @Nullable public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    public GameRules m_129900_() { return gameRules; }
    public ResourceManager m_177941_() { return resources; }
    public LootDataManager m_278653_() { return lootData; }
    public RegistryAccess m_206579_() { return RegistryAccess.BUILTIN; }

    // Stand-in helpers: one tick of every level; the tags read again from the mods' data, as a data reload does.
    public void tick() { levels.values().forEach(Level::tick); }
    public void reloadTags() { TagLoader.loadAll(resources); }
}
