// Stand-in for Minecraft 1.20.1's GuiGraphics: only what mti calls.
package net.minecraft.client.gui;

public class GuiGraphics {}
