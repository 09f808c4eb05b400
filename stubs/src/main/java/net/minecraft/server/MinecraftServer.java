// Stand-in for Minecraft 1.20.1's MinecraftServer. Make one with new MinecraftServer(long seed) (or new MinecraftServer(), seed 0); m_129783_() is its overworld.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;

public class MinecraftServer {
    private final GameRules gameRules = new GameRules();
    private final ResourceManager resources = ResourceManager.of("data");
    private final ServerLevel overworld;
    private final LootDataManager lootData = new LootDataManager(resources);
    private final ServerAdvancementManager advancements = new ServerAdvancementManager(resources);
    private final net.minecraft.world.scores.Scoreboard scoreboard = new net.minecraft.world.scores.Scoreboard();

    public MinecraftServer() { this(0L); }
    public MinecraftServer(long seed) {
        overworld = new ServerLevel(this, Level.f_46428_, seed);
        net.minecraft.world.damagesource.DamageType.load(resources);
        reloadTags();
    }

    public ServerLevel m_129783_() { return overworld; }
    public GameRules m_129900_() { return gameRules; }
    public ResourceManager m_177941_() { return resources; }
    public LootDataManager m_278653_() { return lootData; }
    public ServerAdvancementManager m_129889_() { return advancements; }
    public net.minecraft.world.scores.Scoreboard m_129896_() { return scoreboard; }
    public RegistryAccess m_206579_() { return RegistryAccess.BUILTIN; }

    // Stand-in helpers: one tick of the level; the tags read again from the mods' data, as a data reload does.
    public void tick() { overworld.tick(); }
    public void reloadTags() { TagLoader.loadAll(resources); }
}
