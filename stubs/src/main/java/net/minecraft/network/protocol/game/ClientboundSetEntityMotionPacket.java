// Stand-in for Minecraft 1.20.1's ClientboundSetEntityMotionPacket: an entity's motion for the clients.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record ClientboundSetEntityMotionPacket(int id, Vec3 motion) implements Packet<ClientGamePacketListener> {
    public ClientboundSetEntityMotionPacket(Entity e) { this(e.m_19879_(), e.m_20184_()); }
}
