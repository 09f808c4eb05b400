// Stand-in for Minecraft 1.20.1's Component: only what mti calls.
package net.minecraft.network.chat;

public class Component {}
