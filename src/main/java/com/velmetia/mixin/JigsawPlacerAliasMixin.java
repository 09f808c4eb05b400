package com.velmetia.mixin;

import com.velmetia.worldgen.alias.PoolAliasContext;
import com.velmetia.worldgen.alias.PoolAliasLookup;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Threads the visual-variant alias table through jigsaw piece resolution: the
 * pool name read from a jigsaw block is resolved against the alias lookup
 * currently pushed onto {@link PoolAliasContext}, if any.
 */
@Mixin(targets = "net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement$Placer")
public abstract class JigsawPlacerAliasMixin {

    @Inject(method = "readPoolName", at = @At("RETURN"), cancellable = true)
    private static void mti$resolvePoolAlias(StructureTemplate.StructureBlockInfo jigsaw,
                                             CallbackInfoReturnable<ResourceKey<StructureTemplatePool>> cir) {
        PoolAliasLookup lookup = PoolAliasContext.current();
        if (lookup != null) {
            cir.setReturnValue(lookup.lookup(cir.getReturnValue()));
        }
    }
}
