/*
 * Mixin that adds extra pool elements to StructureTemplatePool's shuffled draw.
 */
package com.velmetia.mixin;

import com.velmetia.worldgen.jigsaw.TrialJigsawContext;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * While a Trial Jigsaw assembles, a draw from a pool also gets that pool's additional
 * rooms ({@link TrialJigsawContext#extraFor}), shuffled in with the drawn list.
 */
@Mixin(StructureTemplatePool.class)
public abstract class AdditionalRoomsDrawMixin {

    /**
     * This runs at RETURN, so vanilla's own shuffle is already done. The returned list is copied
     * rather than changed, the extras are appended, and the whole list is shuffled again with the
     * same random source so the extras land at random positions. An empty extra list leaves
     * vanilla's return value untouched.
     */
    @Inject(method = "getShuffledTemplates", at = @At("RETURN"), cancellable = true)
    private void mti$addAdditionalRooms(RandomSource random,
                                        CallbackInfoReturnable<List<StructurePoolElement>> cir) {
        List<StructurePoolElement> extra = TrialJigsawContext.extraFor((StructureTemplatePool) (Object) this);
        if (!extra.isEmpty()) {
            ObjectArrayList<StructurePoolElement> drawn = new ObjectArrayList<>(cir.getReturnValue());
            drawn.addAll(extra);
            Util.m_214673_(drawn, random);
            cir.setReturnValue(drawn);
        }
    }
}
