// Stand-in for Minecraft 1.20.1's Entity: position, motion, bounding box, fall distance, synched data and NBT; tick is position += motion.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final EntityType<?> type;
    private final Level level;
    private final int id = IDS.incrementAndGet();
    protected UUID f_19820_;
    protected final RandomSource f_19796_ = RandomSource.m_216335_(ThreadLocalRandom.current().nextLong());
    protected final SynchedEntityData f_19804_;
    private Vec3 position = Vec3.f_82478_, deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private float yRot, xRot;
    private RemovalReason removalReason;
    public int f_19797_;
    public float f_19789_;
    private boolean onGround, invisible;

    public Entity(EntityType<?> type, Level level) {
        this.type = type; this.level = level;
        f_19820_ = UUID.randomUUID();
        f_19804_ = new SynchedEntityData(this);
        m_8097_();
        m_6034_(0, 0, 0);
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
    public void m_7350_(EntityDataAccessor<?> key) {}
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return f_19820_; }
    public RandomSource m_217043_() { return f_19796_; }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    public boolean m_5833_() { return false; }

    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public Vec3 m_20182_() { return position; }
    public BlockPos m_20183_() { return BlockPos.m_274446_(position); }
    // The block the entity stands on.
    public BlockPos m_20097_() { return BlockPos.m_274446_(position.m_82520_(0, -0.2, 0)); }
    @Nullable public MinecraftServer m_20194_() { return level.m_7654_(); }
    public String m_6302_() { return f_19820_.toString(); }
    // The stand-in has no teams, so no entity is allied to another.
    public boolean m_7307_(Entity other) { return false; }
    public net.minecraft.world.damagesource.DamageSources m_269291_() { return new net.minecraft.world.damagesource.DamageSources(level.m_9598_()); }
    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = m_142242_();
    }
    protected AABB m_142242_() { return type.m_20585_(position.f_82479_, position.f_82480_, position.f_82481_); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    // The unit vector the entity looks along, from its pitch and yaw in degrees.
    public Vec3 m_20154_() { double x = Math.toRadians(xRot), y = Math.toRadians(-yRot); return new Vec3(Math.sin(y) * Math.cos(x), -Math.sin(x), Math.cos(y) * Math.cos(x)); }
    public boolean m_20145_() { return invisible; }
    /**
     * A plain field here, not synched data; Minecraft keeps invisibility in the entity's shared
     * flags, so clients see it.
     */
    public void m_6842_(boolean invisible) { this.invisible = invisible; }
    public void m_216990_(net.minecraft.sounds.SoundEvent sound) { level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), 1.0f, 1.0f); }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    public void m_5997_(double x, double y, double z) { m_20256_(deltaMovement.m_82520_(x, y, z)); }
    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    public int m_146904_() { return (int) Math.floor(position.f_82480_); }
    public void m_183634_() { f_19789_ = 0; }
    public void m_20090_() { m_146884_(position); }
    /**
     * Empty here; Minecraft calls each touched block's entityInside from this.
     */
    public void m_20101_() {}
    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) { return false; }
    public boolean m_6087_() { return false; }
    /**
     * Always false here; Minecraft's is true when the other can be collided with and is not riding
     * the same vehicle.
     */
    public boolean m_7337_(Entity other) { return false; }
    public float m_6143_() { return 0; }
    public boolean m_142265_(Level level, BlockPos pos) { return true; }
    public AABB m_20191_() { return bb; }
    public float m_20205_() { return type.m_20678_(); }
    public float m_20206_() { return type.m_20679_(); }
    public double m_20280_(Entity other) { return position.m_82557_(other.position); }
    public double m_20238_(Vec3 pos) { return position.m_82557_(pos); }
    public Vec3 m_146892_() { return position.m_82520_(0, type.m_20679_() * 0.85, 0); }

    // One game tick: the tick count goes up and the entity moves by its motion; falling adds to the fall distance.
    public void m_8119_() {
        f_19797_++;
        // Rising resets the fall distance here; Minecraft's move() clears it on landing instead.
        if (deltaMovement.f_82480_ < 0) f_19789_ -= (float) deltaMovement.f_82480_; else if (deltaMovement.f_82480_ > 0) f_19789_ = 0;
        // Minecraft's base tick does not move the entity; its move() also clips against blocks and
        // sets onGround, and this tick does neither.
        m_146884_(position.m_82549_(deltaMovement));
    }

    public boolean m_6084_() { return removalReason == null; }
    public boolean m_213877_() { return removalReason != null; }
    public void m_142687_(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }

    public boolean m_20223_(CompoundTag tag) {
        // Any removal blocks the save here; Minecraft still saves entities removed to be unloaded
        // into a chunk.
        if (m_213877_()) return false;
        tag.m_128359_("id", String.valueOf(EntityType.m_20613_(type)));
        m_20240_(tag);
        return true;
    }
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", doubles(position.f_82479_, position.f_82480_, position.f_82481_));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        // Rotation as doubles and FallDistance as a double here; Minecraft writes floats.
        tag.m_128365_("Rotation", doubles(yRot, xRot));
        tag.m_128347_("FallDistance", f_19789_);
        // A string here; Minecraft stores the UUID as an int array.
        tag.m_128359_("UUID", f_19820_.toString());
        m_7380_(tag);
        return tag;
    }
    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6), motion = tag.m_128437_("Motion", 6), rot = tag.m_128437_("Rotation", 6);
        if (pos.size() == 3) m_6034_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2));
        if (motion.size() == 3) m_20334_(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2));
        if (rot.size() == 2) { yRot = (float) rot.m_128772_(0); xRot = (float) rot.m_128772_(1); }
        f_19789_ = (float) tag.m_128459_("FallDistance");
        if (tag.m_128425_("UUID", 8)) f_19820_ = UUID.fromString(tag.m_128461_("UUID"));
        m_7378_(tag);
    }
    private static ListTag doubles(double... values) { ListTag list = new ListTag(); for (double v : values) list.add(new DoubleTag(v)); return list; }

    @Override public String toString() { ResourceLocation id = EntityType.m_20613_(type); return getClass().getSimpleName() + "[" + id + " #" + this.id + " at " + position + "]"; }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }
}
