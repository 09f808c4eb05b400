/*
 * Carries a mace smash's particle burst from server to client. encode writes the block position
 * and count, decode reads them back in the same order, and handle spawns the particles on the
 * client.
 */
package com.velmetia.backport.mace.network;

import com.velmetia.backport.mace.client.particle.MaceSmashParticles;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** A smash's burst of the ground block's particles around pos, count of them in all. */
public record ClientboundMaceSmashParticlesPacket(BlockPos pos, int count) {

    public static void encode(ClientboundMaceSmashParticlesPacket pkt, FriendlyByteBuf buf) {
        buf.m_130064_(pkt.pos);
        buf.writeInt(pkt.count);
    }

    public static ClientboundMaceSmashParticlesPacket decode(FriendlyByteBuf buf) {
        return new ClientboundMaceSmashParticlesPacket(buf.m_130135_(), buf.readInt());
    }

    public static void handle(ClientboundMaceSmashParticlesPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor runs the spawn only on the client distribution, so the client particle
        // class is not touched on a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> MaceSmashParticles.spawn(pkt.pos, pkt.count));
        ctx.get().setPacketHandled(true);
    }
}
