// Stand-in for Minecraft 1.20.1's StructureTemplatePool: only what mti calls.
package net.minecraft.world.level.levelgen.structure.pools;

public class StructureTemplatePool {
    public static class Projection {}
}
