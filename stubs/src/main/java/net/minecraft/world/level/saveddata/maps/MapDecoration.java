// Stand-in for Minecraft 1.20.1's MapDecoration: only what mti calls.
package net.minecraft.world.level.saveddata.maps;

public class MapDecoration {
    public enum Type { PLAYER, TARGET_X, RED_X }
}
