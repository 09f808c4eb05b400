// Stand-in for Minecraft 1.20.1's ServerPlayer: a player in a ServerLevel.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /**
     * Made here for each player; the game sets the connection when the player joins.
     */
    public final net.minecraft.server.network.ServerGamePacketListenerImpl f_8906_ = new net.minecraft.server.network.ServerGamePacketListenerImpl();

    public ServerPlayer(ServerLevel level) { super(level); }

    private final net.minecraft.server.PlayerAdvancements advancements = new net.minecraft.server.PlayerAdvancements();

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public net.minecraft.server.PlayerAdvancements m_8960_() { return advancements; }
}
