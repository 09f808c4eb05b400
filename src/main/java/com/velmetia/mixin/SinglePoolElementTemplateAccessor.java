/*
 * Exposes SinglePoolElement's template field, either a template id or a loaded template, to other
 * code: cast an element to this interface and call mti$template.
 */
package com.velmetia.mixin;

import com.mojang.datafixers.util.Either;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SinglePoolElement.class)
public interface SinglePoolElementTemplateAccessor {

    @Accessor("f_210411_")
    Either<ResourceLocation, StructureTemplate> mti$template();
}
