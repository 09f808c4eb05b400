// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: only what mti calls.
package net.minecraft.network;

public class FriendlyByteBuf {}
