// Stand-in for Minecraft 1.20.1's MapItemSavedData: only what mti calls.
package net.minecraft.world.level.saveddata.maps;

public class MapItemSavedData {}
