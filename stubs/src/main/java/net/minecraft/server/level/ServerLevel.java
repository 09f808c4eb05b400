// Stand-in for Minecraft 1.20.1's ServerLevel: only what mti calls.
package net.minecraft.server.level;

public class ServerLevel {}
