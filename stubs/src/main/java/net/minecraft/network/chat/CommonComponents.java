// Stand-in for Minecraft 1.20.1's CommonComponents: only what mti calls.
package net.minecraft.network.chat;

public class CommonComponents {}
