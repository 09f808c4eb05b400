// Stand-in for Minecraft 1.20.1's AbstractArrow: only what mti calls.
package net.minecraft.world.entity.projectile;

public class AbstractArrow {
    public static class Pickup {}
}
