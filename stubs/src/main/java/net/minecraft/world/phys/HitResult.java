// Stand-in for Minecraft 1.20.1's HitResult: only what mti calls.
package net.minecraft.world.phys;

public class HitResult {
    public static class Type {}
}
