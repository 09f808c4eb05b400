// Stand-in for Minecraft 1.20.1's MinecraftServer: only what mti calls.
package net.minecraft.server;

public class MinecraftServer {}
