// Stand-in for Minecraft 1.20.1's Tooltip: only what mti calls.
package net.minecraft.client.gui.components;

public class Tooltip {}
