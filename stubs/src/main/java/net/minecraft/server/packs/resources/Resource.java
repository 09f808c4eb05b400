// Stand-in for Minecraft 1.20.1's Resource: only what mti calls.
package net.minecraft.server.packs.resources;

public class Resource {}
