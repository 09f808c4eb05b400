// Stand-in for Minecraft 1.20.1's StructureTemplate: no templates are read here; only a block's info is named.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

public class StructureTemplate {
    public record StructureBlockInfo(@Nullable CompoundTag f_74677_) {}
}
