// Stand-in for Minecraft 1.20.1's Level: stores block states (air by default), block entities and entities, calls the block hooks,
// and records in order, in `recorded`, the sounds, particles, level events, game events, block updates and packets it sends.
package net.minecraft.world.level;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation("overworld"));

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    public final List<Object> recorded = new ArrayList<>();
    public Difficulty difficulty = Difficulty.NORMAL;
    public long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, long seed) { this.dimension = dimension; this.f_46443_ = clientSide; this.f_46441_ = RandomSource.m_216335_(seed); }

    public record SoundPlayed(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public record ParticleShown(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
    public record LevelEventSent(int type, BlockPos pos, int data) {}
    public record GameEventSent(@Nullable Entity source, GameEvent event, Vec3 pos) {}
    public record BlockUpdate(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    public record PacketSent(BlockPos pos, Object packet) {}
    public record TickScheduled(BlockPos pos, Object type, int delay) {}

    public void record(Object event) { recorded.add(event); }
    public <T> List<T> recorded(Class<T> kind) { return recorded.stream().filter(kind::isInstance).map(kind::cast).toList(); }

    @Nullable public abstract MinecraftServer m_7654_();
    public abstract GameRules m_46469_();
    public abstract List<? extends Player> m_6907_();
    public ResourceKey<Level> m_46472_() { return dimension; }
    public RegistryAccess m_9598_() { return RegistryAccess.BUILTIN; }
    public RandomSource m_213780_() { return f_46441_; }
    @Override public Difficulty m_46791_() { return difficulty; }
    public long m_46467_() { return gameTime; }
    @Override public int m_141937_() { return -64; }
    @Override public int m_151558_() { return 320; }

    // Blocks
    @Override public BlockState m_8055_(BlockPos pos) { BlockState s = blocks.get(pos); return s != null ? s : Blocks.f_50016_.m_49966_(); }
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    // Flags: 1 notifies neighbours, 2 sends the change to clients. The old block's onRemove and the new one's onPlace run on the server.
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_()) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, false);
        else if (old.m_155947_() && !state.m_60713_(old.m_60734_())) m_46747_(pos);
        BlockEntity be = blockEntities.get(pos);
        if (be != null) be.m_155250_(state);
        if (!f_46443_) state.m_60734_().m_6807_(state, this, pos, old, false);
        if (state.m_60734_() instanceof EntityBlock eb && !blockEntities.containsKey(pos) && m_8055_(pos) == state) {
            BlockEntity created = eb.m_142194_(pos, state);
            if (created != null) m_151523_(created);
        }
        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
        if ((flags & 1) != 0) m_46672_(pos, state.m_60734_());
        // Flag 16 keeps the neighbours' shapes as they are; otherwise each neighbour takes the shape the change leaves it in.
        if ((flags & 16) == 0) for (Direction d : Direction.values()) {
            // Neighbours are reshaped in Direction.values() order with no depth limit; vanilla
            // uses a fixed west, east, north, south, down, up order and stops after 512 nested
            // changes.
            BlockPos at = pos.m_121945_(d);
            BlockState near = m_8055_(at), shaped = near.m_60734_().m_7417_(near, d.m_122424_(), state, this, at, pos);
            if (shaped != near) m_7731_(at, shaped, flags & ~33);
        }
        return true;
    }

    // Redstone: whether a neighbour sends a signal into pos.
    public boolean m_276867_(BlockPos pos) {
        // Only each neighbour's own output counts; vanilla also counts a strong signal passed
        // through a neighbouring conductive block, such as a solid block powered by a lever on its
        // far side.
        for (Direction d : Direction.values()) { BlockPos at = pos.m_121945_(d); BlockState s = m_8055_(at); if (s.m_60734_().m_6378_(s, this, at, d) > 0) return true; }
        return false;
    }
    // Comparators are not stood in: nothing listens for a changed output signal.
    public void m_46717_(BlockPos pos, Block from) {}

    public void m_46672_(BlockPos pos, Block from) {
        // Neighbours are told at once, in Direction.values() order, so nested updates recurse;
        // vanilla queues them and notifies west, east, down, up, north, south.
        for (Direction d : Direction.values()) {
            BlockPos at = pos.m_121945_(d);
            BlockState s = m_8055_(at);
            s.m_60734_().m_6861_(s, this, at, from, pos, false);
        }
    }

    // Records the block update and, on a server, the block entity's update packet that goes to clients with it.
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        record(new BlockUpdate(pos.m_7949_(), oldState, newState, flags));
        BlockEntity be = m_7702_(pos);
        Object packet = be == null ? null : be.m_58483_();
        if (packet != null && !f_46443_) record(new PacketSent(pos.m_7949_(), packet));
    }

    // Light: the brightest block's emission less one a block of (Manhattan) distance, through any block; sky light 15 where nothing but air is above, else 0.
    @Override public int m_45517_(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.BLOCK) {
            int light = 0;
            for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) light = Math.max(light, e.getValue().m_60791_() - e.getKey().m_123333_(pos));
            return light;
        }
        for (BlockPos p : blocks.keySet()) if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_()) return 0;
        return 15;
    }

    // True when no block but air is in the box.
    public boolean m_45772_(AABB box) {
        for (int x = (int) Math.floor(box.f_82288_); x < Math.ceil(box.f_82291_); x++)
            for (int y = (int) Math.floor(box.f_82289_); y < Math.ceil(box.f_82292_); y++)
                for (int z = (int) Math.floor(box.f_82290_); z < Math.ceil(box.f_82293_); z++)
                    if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) return false;
        return true;
    }

    // Block entities
    @Override @Nullable public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public void m_151523_(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) old.m_7651_();
        be.m_142339_(this);
        be.m_6339_();
    }
    /**
     * Always leaves air and ignores drop and breaker: no items drop, and neither the break level
     * event nor a destroy game event is recorded, where vanilla does all three and leaves the
     * fluid's block, such as water, behind.
     */
    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker) { return !m_8055_(pos).m_60795_() && m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }
    /**
     * Only recorded: the fluid tick never runs here, whereas vanilla's scheduler fires it after
     * the delay.
     */
    public void m_186469_(BlockPos pos, net.minecraft.world.level.material.Fluid fluid, int delay) { record(new TickScheduled(pos.m_7949_(), fluid, delay)); }
    public void m_46747_(BlockPos pos) { BlockEntity be = blockEntities.remove(pos); if (be != null) be.m_7651_(); }

    // Entities
    public boolean m_7967_(Entity entity) { return entities.putIfAbsent(entity.m_20148_(), entity) == null; }
    @Nullable public Entity getEntity(UUID id) { Entity e = entities.get(id); return e == null || e.m_213877_() ? null : e; }
    @Nullable public Player m_46003_(UUID id) { return m_6907_().stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null); }
    // Stand-in helper: the entities still in the level.
    public List<Entity> entities() { return entities.values().stream().filter(e -> !e.m_213877_()).toList(); }
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, java.util.function.Predicate<? super Entity> filter) { return entities().stream().filter(e -> e != except && e.m_20191_().m_82381_(box) && filter.test(e)).toList(); }
    @SuppressWarnings("unchecked") public <T extends Entity> List<T> m_142425_(net.minecraft.world.entity.EntityType<T> type, AABB box, java.util.function.Predicate<? super T> filter) { return entities().stream().filter(e -> e.m_6095_() == type).map(e -> (T) e).filter(e -> e.m_20191_().m_82381_(box) && filter.test(e)).toList(); }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, java.util.function.Predicate<? super T> filter) { return entities().stream().filter(type::isInstance).map(type::cast).filter(e -> e.m_20191_().m_82381_(box) && filter.test(e)).toList(); }

    // Stand-in helper: one game tick: time, entity ticks, then each block entity's ticker from its block.
    public void tick() {
        gameTime++;
        for (Entity e : entities()) if (!e.m_213877_()) e.m_8119_();
        entities.values().removeIf(Entity::m_213877_);
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            if (be.m_58901_()) continue;
            BlockState state = m_8055_(be.m_58899_());
            if (state.m_60734_() instanceof EntityBlock eb) tickBlockEntity(eb, state, be);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(EntityBlock block, BlockState state, T be) {
        BlockEntityTicker<T> ticker = block.m_142354_(this, state, (BlockEntityType<T>) be.m_58903_());
        if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
    }

    // Sounds, particles and events, recorded
    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch); }
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { record(new SoundPlayed(except, x, y, z, sound, source, volume, pitch)); }
    // Local sounds play on the client only.
    public void m_245747_(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) { if (f_46443_) record(new SoundPlayed(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch)); }
    // Particles added directly show on the client only; a server sends them with ServerLevel.sendParticles.
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { if (f_46443_) record(new ParticleShown(particle, x, y, z, 1, dx, dy, dz, 0)); }
    public void m_46796_(int type, BlockPos pos, int data) { record(new LevelEventSent(type, pos.m_7949_(), data)); }
    public void m_142346_(@Nullable Entity source, GameEvent event, BlockPos pos) { record(new GameEventSent(source, event, Vec3.m_82512_(pos))); }
    public void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context) { record(new GameEventSent(context.sourceEntity(), event, Vec3.m_82512_(pos))); }
    public void m_247517_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source) { m_5594_(except, pos, sound, source, 1, 1); }
}
