/*
 * Carries one level event from server to client as an event type, a block position and a data
 * integer. The receiving side rebuilds it with decode() and runs handle() on the main thread,
 * which passes the three values to TrialClientEffects on the client.
 */
package com.velmetia.network;

import com.velmetia.client.TrialClientEffects;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record TrialLevelEventPacket(int type, BlockPos pos, int data) {

    /**
     * These constants are values for the type field; nothing in this class checks that a received
     * type is one of them.
     */
    public static final int PARTICLES_TRIAL_SPAWNER_SPAWN = 3011;
    public static final int PARTICLES_TRIAL_SPAWNER_SPAWN_MOB_AT = 3012;
    public static final int PARTICLES_TRIAL_SPAWNER_DETECT_PLAYER = 3013;
    public static final int ANIMATION_TRIAL_SPAWNER_EJECT_ITEM = 3014;
    public static final int PARTICLES_TRIAL_SPAWNER_DETECT_PLAYER_OMINOUS = 3019;
    public static final int PARTICLES_TRIAL_SPAWNER_BECOME_OMINOUS = 3020;
    public static final int PARTICLES_TRIAL_SPAWNER_SPAWN_ITEM = 3021;

    /**
     * The write order (int, position, int) must match the read order in decode(), or the fields
     * come back shifted.
     */
    public static void encode(TrialLevelEventPacket pkt, FriendlyByteBuf buf) {
        buf.writeInt(pkt.type);
        buf.m_130064_(pkt.pos);
        buf.writeInt(pkt.data);
    }

    public static TrialLevelEventPacket decode(FriendlyByteBuf buf) {
        return new TrialLevelEventPacket(buf.readInt(), buf.m_130135_(), buf.readInt());
    }

    public static void handle(TrialLevelEventPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // The nested supplier means TrialClientEffects is only touched when running on the client
        // dist, so a dedicated server never loads that client class.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> TrialClientEffects
                .levelEvent(pkt.type, pkt.pos, pkt.data));
        // The packet is marked handled on every dist, even when no client code ran.
        ctx.get().setPacketHandled(true);
    }
}
