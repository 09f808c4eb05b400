// Stand-in for Minecraft 1.20.1's ClientGamePacketListener: only what mti calls.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {}
