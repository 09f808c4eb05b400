// Stand-in for Minecraft 1.20.1's StructurePlaceSettings: only what mti calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
    private boolean keepLiquids = true;

    public StructurePlaceSettings m_163782_(boolean keepLiquids) { this.keepLiquids = keepLiquids; return this; }
}
