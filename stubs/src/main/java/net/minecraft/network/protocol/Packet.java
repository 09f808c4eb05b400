// Stand-in for Minecraft 1.20.1's Packet: only what mti calls.
package net.minecraft.network.protocol;

public interface Packet<T> {}
