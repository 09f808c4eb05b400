// Stand-in for Minecraft 1.20.1's ServerPlayer: only what mti calls.
package net.minecraft.server.level;

public class ServerPlayer {}
