// Stand-in for Minecraft 1.20.1's CollisionContext: only what mti calls.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {}
