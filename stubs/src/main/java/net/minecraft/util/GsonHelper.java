// Stand-in for Minecraft 1.20.1's GsonHelper: only what mti calls.
package net.minecraft.util;

public class GsonHelper {}
