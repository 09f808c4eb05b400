// Stand-in for Minecraft 1.20.1's SinglePoolElement: a pool element made of one template, by id or inline.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Either;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class SinglePoolElement extends StructurePoolElement {
    protected final Either<ResourceLocation, StructureTemplate> f_210411_;

    public SinglePoolElement(Either<ResourceLocation, StructureTemplate> template, StructureTemplatePool.Projection projection) { super(projection); f_210411_ = template; }
}
