// Stand-in for Minecraft 1.20.1's SpawnData: only what mti calls.
package net.minecraft.world.level;

public class SpawnData {
    public static class CustomSpawnRules {}
}
