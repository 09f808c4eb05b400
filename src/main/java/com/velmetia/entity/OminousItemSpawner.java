/*
 * Entity that holds a synced item stack for a random delay and then releases it. On clients each
 * tick only emits particles aimed back at the entity. On the server it plays a start sound, plays
 * a warning sound 36 ticks before the release tick, then releases the stack and discards itself.
 * The stack is released as whatever OminousProjectiles makes of it, or else as a plain dropped
 * item, and a level event is broadcast. The stack and delay are saved to NBT so a reloaded spawner
 * keeps them.
 */
package com.velmetia.entity;

import com.velmetia.ModEntities;
import com.velmetia.ModParticles;
import com.velmetia.ModSounds;
import com.velmetia.network.MTINetwork;
import com.velmetia.network.TrialLevelEventPacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * What an ominous trial spawner drops on its players: an item that hovers for a few seconds, drawing
 * particles in, then falls as a projectile (arrows, potions, charges) or as a plain dropped item.
 */
public class OminousItemSpawner extends Entity {
    /**
     * The delay is MIN_HOVER_TICKS plus a draw from 0 to RANDOM_HOVER_TICKS inclusive, so 60 to
     * 120.
     */
    private static final int MIN_HOVER_TICKS = 60;
    private static final int RANDOM_HOVER_TICKS = 60;
    /**
     * With the shortest delay of 60, the warning sound plays when f_19797_ is 24.
     */
    private static final int ABOUT_TO_SPAWN_TICKS = 36;
    private static final EntityDataAccessor<ItemStack> DATA_ITEM =
            SynchedEntityData.m_135353_(OminousItemSpawner.class, EntityDataSerializers.f_135033_);
    /**
     * This value only stands for a spawner built through the constructor alone; create and NBT
     * loading overwrite it.
     */
    private long spawnItemAfterTicks = MIN_HOVER_TICKS;

    public OminousItemSpawner(EntityType<? extends OminousItemSpawner> type, Level level) {
        super(type, level);
    }

    /** A new spawner of the given item; the caller places it and adds it to the level. */
    public static OminousItemSpawner create(Level level, ItemStack item) {
        OminousItemSpawner spawner = new OminousItemSpawner(ModEntities.OMINOUS_ITEM_SPAWNER.get(), level);
        // The bound is exclusive, so m_188503_(61) yields 0 to 60.
        spawner.spawnItemAfterTicks = MIN_HOVER_TICKS + level.m_213780_().m_188503_(RANDOM_HOVER_TICKS + 1);
        spawner.setItem(item);
        return spawner;
    }

    public ItemStack getItem() {
        return this.m_20088_().m_135370_(DATA_ITEM);
    }

    private void setItem(ItemStack item) {
        this.m_20088_().m_135381_(DATA_ITEM, item);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Level level = this.m_9236_();
        // Clients only draw particles; timing, sounds and release run on the server, which is why
        // the ServerLevel cast below holds.
        if (level.f_46443_) {
            this.addParticles(level);
            return;
        }
        // Equality checks make each sound play at most once, on exactly that value of f_19797_.
        if (this.f_19797_ == 1) {
            level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.TRIAL_SPAWNER_SPAWN_ITEM_BEGIN.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        if (this.f_19797_ == this.spawnItemAfterTicks - ABOUT_TO_SPAWN_TICKS) {
            level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.TRIAL_SPAWNER_ABOUT_TO_SPAWN_ITEM.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        // Using >= means release still happens once f_19797_ has passed the delay; discarding
        // right after keeps it from releasing again.
        if (this.f_19797_ >= this.spawnItemAfterTicks) {
            this.spawnItem((ServerLevel) level);
            this.m_146870_();
        }
    }

    private void spawnItem(ServerLevel level) {
        ItemStack item = this.getItem();
        // An empty stack releases nothing, but m_8119_ discards the spawner anyway.
        if (item.m_41619_()) {
            return;
        }
        // A null result falls back to a dropped item at the same position.
        Entity released = OminousProjectiles.asProjectile(level, this.m_20182_(), item, this.m_20183_(), null);
        if (released == null) {
            released = new ItemEntity(level, this.m_20185_(), this.m_20186_(), this.m_20189_(), item);
        }
        level.m_7967_(released);
        // Tells clients to play the release particles at this block.
        MTINetwork.levelEvent(level, TrialLevelEventPacket.PARTICLES_TRIAL_SPAWNER_SPAWN_ITEM, this.m_20183_(), 1);
        // Clearing the stack afterwards leaves nothing in the synced data.
        this.setItem(ItemStack.f_41583_);
    }

    // particles flying in from around the item while it hovers
    private void addParticles(Level level) {
        RandomSource random = level.m_213780_();
        for (int i = 0; i < 2; i++) {
            // Each offset lies in [-2, 2). The negated offset is passed as the particle's velocity
            // arguments, aiming each particle back toward the spawner; one spawned at +1.5 on x
            // gets -1.5.
            double dx = (random.m_188500_() - 0.5) * 4.0;
            double dy = (random.m_188500_() - 0.5) * 4.0;
            double dz = (random.m_188500_() - 0.5) * 4.0;
            level.m_7106_(ModParticles.OMINOUS_SPAWNING.get(), this.m_20185_() + dx, this.m_20186_() + dy, this.m_20189_() + dz, -dx, -dy, -dz);
        }
    }

    @Override
    protected void m_8097_() {
        // Registers the synced item entry with an empty default; getItem and setItem read and
        // write this entry.
        this.m_20088_().m_135372_(DATA_ITEM, ItemStack.f_41583_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Tag type 10 is a compound. A missing or differently typed "item" entry leaves the stack
        // empty.
        this.setItem(tag.m_128425_("item", 10) ? ItemStack.m_41712_(tag.m_128469_("item")) : ItemStack.f_41583_);
        // getLong gives 0 for a missing key, so such a spawner releases on its first server tick.
        this.spawnItemAfterTicks = tag.m_128454_("spawn_item_after_ticks");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // An empty stack is not written; on load its absence reads back as empty.
        if (!this.getItem().m_41619_()) {
            tag.m_128365_("item", this.getItem().m_41739_(new CompoundTag()));
        }
        tag.m_128356_("spawn_item_after_ticks", this.spawnItemAfterTicks);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // The plain add-entity packet is used; the item stack is not part of it and is carried by
        // the synced data.
        return new ClientboundAddEntityPacket(this);
    }
}
