// Stand-in for Minecraft 1.20.1's AbstractSliderButton: only what mti calls.
package net.minecraft.client.gui.components;

public class AbstractSliderButton {}
