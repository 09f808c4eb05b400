// Stand-in for Minecraft 1.20.1's JigsawStructure: only named by mti (vanilla jigsaw structures are not generated here).
package net.minecraft.world.level.levelgen.structure.structures;

import net.minecraft.world.level.levelgen.structure.Structure;

public abstract class JigsawStructure extends Structure {
    protected JigsawStructure(StructureSettings settings) { super(settings); }
}
