// Stand-in for Minecraft 1.20.1's PaintingVariant: only what mti calls.
package net.minecraft.world.entity.decoration;

public class PaintingVariant {}
