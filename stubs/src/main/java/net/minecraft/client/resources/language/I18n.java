// Stand-in for Minecraft 1.20.1's I18n: only what mti calls.
package net.minecraft.client.resources.language;

public class I18n {}
