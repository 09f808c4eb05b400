// Stand-in for Minecraft 1.20.1's ServerAdvancementManager: only named by mti's mixin.
package net.minecraft.server;

public class ServerAdvancementManager {}
