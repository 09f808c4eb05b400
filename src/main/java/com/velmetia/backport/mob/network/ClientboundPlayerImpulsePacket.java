package com.velmetia.backport.mob.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * A wind burst's push on a player: the client moves its own player, so the server sends the push
 * there, where it is added to the local player's motion.
 */
public record ClientboundPlayerImpulsePacket(Vec3 push) {

    public static void encode(ClientboundPlayerImpulsePacket pkt, FriendlyByteBuf buf) {
        buf.writeDouble(pkt.push.f_82479_);
        buf.writeDouble(pkt.push.f_82480_);
        buf.writeDouble(pkt.push.f_82481_);
    }

    public static ClientboundPlayerImpulsePacket decode(FriendlyByteBuf buf) {
        return new ClientboundPlayerImpulsePacket(new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()));
    }

    public static void handle(ClientboundPlayerImpulsePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> Client.push(pkt.push));
        ctx.get().setPacketHandled(true);
    }

    /** Client-only code, in its own class so a server never loads it. */
    private static final class Client {
        static void push(Vec3 push) {
            var player = Minecraft.m_91087_().f_91074_;
            if (player != null) {
                player.m_20256_(player.m_20184_().m_82549_(push));
            }
        }
    }
}
