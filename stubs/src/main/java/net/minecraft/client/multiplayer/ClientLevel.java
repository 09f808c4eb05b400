// Stand-in for Minecraft 1.20.1's ClientLevel: only what mti calls.
package net.minecraft.client.multiplayer;

public class ClientLevel {}
