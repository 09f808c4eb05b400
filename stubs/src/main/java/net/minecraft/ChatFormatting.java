// Stand-in for Minecraft 1.20.1's ChatFormatting: only what mti calls.
package net.minecraft;

public class ChatFormatting {}
