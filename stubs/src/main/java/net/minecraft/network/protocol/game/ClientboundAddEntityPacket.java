// Stand-in for Minecraft 1.20.1's ClientboundAddEntityPacket: what a client needs to add an entity.
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public record ClientboundAddEntityPacket(int id, UUID uuid, EntityType<?> type, Vec3 pos, Vec3 motion) implements Packet<ClientGamePacketListener> {
    public ClientboundAddEntityPacket(Entity e) { this(e.m_19879_(), e.m_20148_(), e.m_6095_(), e.m_20182_(), e.m_20184_()); }
}
