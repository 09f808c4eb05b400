/*
 * Creates a separate network channel and registers the mace smash particle packet on it; register
 * must run before any packet is sent.
 */
package com.velmetia.backport.mace.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mace's own channel, apart from mti:main: it carries a smash's ground particles to the
 * clients near it.
 */
public final class MaceNetworking {

    private static final String PROTOCOL = "1";
    /**
     * Client and server both accept only the exact version "1", so a peer with another protocol is
     * refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("mti", "mace"), () -> PROTOCOL,
            version -> PROTOCOL.equals(version), version -> PROTOCOL.equals(version));

    public static void register() {
        // Uses discriminator 0 and sends from server to client only, and handle runs on the main
        // thread.
        CHANNEL.messageBuilder(ClientboundMaceSmashParticlesPacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ClientboundMaceSmashParticlesPacket::encode)
                .decoder(ClientboundMaceSmashParticlesPacket::decode)
                .consumerMainThread(ClientboundMaceSmashParticlesPacket::handle)
                .add();
    }

    private MaceNetworking() {
    }
}
