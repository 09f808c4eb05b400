// Stand-in for Minecraft 1.20.1's PoiType: only what mti calls.
package net.minecraft.world.entity.ai.village.poi;

public class PoiType {}
