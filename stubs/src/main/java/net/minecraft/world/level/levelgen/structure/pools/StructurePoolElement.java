// Stand-in for Minecraft 1.20.1's StructurePoolElement: only what mti calls.
package net.minecraft.world.level.levelgen.structure.pools;

public class StructurePoolElement {
    private final StructureTemplatePool.Projection projection;

    public StructurePoolElement(StructureTemplatePool.Projection projection) { this.projection = projection; }

    public StructureTemplatePool.Projection m_210539_() { return projection; }
}
