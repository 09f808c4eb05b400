// Stand-in for Minecraft 1.20.1's Unit: the one value of a memory that only says it is there.
package net.minecraft.util;

public enum Unit { INSTANCE }
