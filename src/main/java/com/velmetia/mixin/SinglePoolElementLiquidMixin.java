/*
 * Adjusts the placement settings built by SinglePoolElement when the element's template is named
 * in the mti namespace. Elements in other namespaces, and elements that hold a template object
 * directly, keep their settings unchanged.
 */
package com.velmetia.mixin;

import com.mojang.datafixers.util.Either;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SinglePoolElement.class)
public abstract class SinglePoolElementLiquidMixin {

    /**
     * The left side holds a template id and the right side a loaded template; only the left side
     * has a namespace to test.
     */
    @Shadow @Final protected Either<ResourceLocation, StructureTemplate> f_210411_;

    @Inject(method = "getSettings", at = @At("RETURN"))
    private void mti$ignoreWaterlogging(Rotation rotation, BoundingBox box, boolean keepJigsaws,
                                        CallbackInfoReturnable<StructurePlaceSettings> cir) {
        // Templates from the "mti" namespace are placed without keeping
        // liquids.
        if (f_210411_.left().map(id -> id.m_135827_().equals("mti")).orElse(false)) {
            // The returned settings object is changed in place, so the caller receives the
            // modified instance. For example, mti:hall is affected and minecraft:hall is not.
            cir.getReturnValue().m_163782_(false);
        }
    }
}
