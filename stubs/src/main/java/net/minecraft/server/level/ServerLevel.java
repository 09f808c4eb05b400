// Stand-in for Minecraft 1.20.1's ServerLevel: a server-side Level; a test gets one from new MinecraftServer(seed).m_129783_().
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raids;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.structure.Structure;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final Raids raids = new Raids();
    private final java.util.Map<Long, ChunkAccess> chunks = new java.util.HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) { super(dimension, false, seed); this.server = server; }

    @Override public MinecraftServer m_7654_() { return server; }
    @Override public GameRules m_46469_() { return server.m_129900_(); }
    @Override public ServerLevel m_6018_() { return this; }
    @Override public List<ServerPlayer> m_6907_() { return entities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }
    @Override @Nullable public ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean nonnull) { return nonnull ? chunks.computeIfAbsent(ChunkPos.m_45589_(x, z), k -> new ChunkAccess()) : chunks.get(ChunkPos.m_45589_(x, z)); }
    @Nullable public Entity m_8791_(UUID id) { return getEntity(id); }
    public boolean m_8860_(Entity entity) { return m_7967_(entity); }
    /**
     * Ignores pos and gives a fresh default instance, where Minecraft's depends on the world's
     * difficulty, time of day and the chunk.
     */
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }
    // Stand-in helper: the chunks villages cover, where isVillage holds. No generated structures exist here.
    public final java.util.Set<ChunkPos> villages = new java.util.HashSet<>();
    public boolean m_8802_(BlockPos pos) { return villages.contains(new ChunkPos(pos.m_123341_() >> 4, pos.m_123343_() >> 4)); }
    public Raids m_8905_() { return raids; }
    @Nullable public Raid m_8832_(BlockPos pos) { return raids.getNearbyRaid(pos, 9216); }
    /**
     * Always null in this stub, where Minecraft searches the generated structures near from.
     */
    @Nullable public BlockPos m_215011_(TagKey<Structure> structures, BlockPos from, int radius, boolean skipKnown) { return null; }

    // Recorded; returns the number of players it went to.
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        record(new ParticleShown(particle, x, y, z, count, dx, dy, dz, speed));
        // Counts every player in the level, however far away, where Minecraft counts only players
        // close enough to be sent the particles.
        return m_6907_().size();
    }

    // Stand-in helper: one random tick of the block at pos, as the game gives blocks at random.
    public void randomTick(BlockPos pos) { BlockState s = m_8055_(pos); s.m_60734_().m_213898_(s, this, pos, f_46441_); }
}
