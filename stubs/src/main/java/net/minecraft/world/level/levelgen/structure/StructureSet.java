// Stand-in for Minecraft 1.20.1's StructureSet: the structures a set places, with their weights.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.Holder;

public record StructureSet(List<StructureSelectionEntry> f_210003_) {
    public record StructureSelectionEntry(Holder<Structure> f_210026_, int f_210027_) {}
}
