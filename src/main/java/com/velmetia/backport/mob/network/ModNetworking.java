/*
 * Sets up a separate Forge channel for this backport and registers its one message type, the
 * server-to-client impulse packet. The channel is versioned by a single string that both sides
 * must match.
 */
package com.velmetia.backport.mob.network;

import com.velmetia.backport.mob.MobContent;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mob backport's own channel, apart from mti:main: it carries the wind burst's push to the
 * pushed player's client.
 */
public final class ModNetworking {

    /**
     * Both acceptance checks compare with equals, so a peer reporting any other version string is
     * refused on this channel.
     */
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MobContent.MODID, "mob"), () -> PROTOCOL,
            version -> PROTOCOL.equals(version), version -> PROTOCOL.equals(version));

    public static void register() {
        // Index 0 is this message's discriminator, so another message type would need a different
        // index. consumerMainThread runs handle on the receiving side's main thread, so the motion
        // change is made from the game loop's own thread.
        CHANNEL.messageBuilder(ClientboundPlayerImpulsePacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ClientboundPlayerImpulsePacket::encode)
                .decoder(ClientboundPlayerImpulsePacket::decode)
                .consumerMainThread(ClientboundPlayerImpulsePacket::handle)
                .add();
    }

    private ModNetworking() {
    }
}
