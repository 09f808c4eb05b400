/*
 * Sets up the mod's one network channel and sends trial level events from the server to nearby
 * clients. register() must run before any send, because it binds message index 0 to the encode,
 * decode and handle methods of TrialLevelEventPacket; levelEvent() then sends one packet to the
 * clients near its position.
 */
package com.velmetia.network;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class MTINetwork {

    private static final String PROTOCOL = "2";
    /**
     * Both sides accept the connection only when the other side reports exactly the same protocol
     * string, so changing PROTOCOL means both sides need the same build.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("mti", "main"), () -> PROTOCOL,
            version -> PROTOCOL.equals(version), version -> PROTOCOL.equals(version));

    public static void register() {
        CHANNEL.messageBuilder(TrialLevelEventPacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(TrialLevelEventPacket::encode)
                .decoder(TrialLevelEventPacket::decode)
                .consumerMainThread(TrialLevelEventPacket::handle)
                .add();
    }

    /**
     * Send trial level event effects to clients near one source.
     */
    public static void levelEvent(ServerLevel level, int type, BlockPos pos, int data) {
        // Only clients within 64 blocks of the block's coordinates, in the same dimension as the
        // level, receive the packet.
        CHANNEL.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                                64.0, level.m_46472_())),
                new TrialLevelEventPacket(type, pos, data));
    }

    private MTINetwork() {
    }
}
