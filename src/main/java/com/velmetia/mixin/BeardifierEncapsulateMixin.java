/*
 * After the normal beardifier for a chunk is built, finds the structure starts in that chunk whose
 * structure is a TrialJigsawStructure reporting encapsulates(). When at least one exists, the
 * returned beardifier is replaced by EncapsulatingBeardifier.wrap of the original, those starts
 * and the chunk position; otherwise the original result stands.
 */
package com.velmetia.mixin;

import com.velmetia.worldgen.jigsaw.EncapsulatingBeardifier;
import com.velmetia.worldgen.jigsaw.TrialJigsawStructure;

import java.util.List;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.Beardifier;
import net.minecraft.world.level.levelgen.structure.StructureStart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Routes the chunk beardifier through the encapsulation wrapper while a trial
 * structure encapsulating its surroundings is in the chunk. The injection
 * point is the return of {@link Beardifier#forStructuresInChunk}.
 */
@Mixin(Beardifier.class)
public abstract class BeardifierEncapsulateMixin {

    @Inject(method = "forStructuresInChunk", at = @At("RETURN"), cancellable = true)
    private static void mti$encapsulateTrialStructures(StructureManager structureManager,
                                                       ChunkPos chunkPos,
                                                       CallbackInfoReturnable<Beardifier> cir) {
        List<StructureStart> trialStarts = structureManager.m_220477_(chunkPos,
                s -> s instanceof TrialJigsawStructure t && t.encapsulates());
        // Skipping the wrap when no start qualifies leaves chunks without such structures with the
        // unchanged beardifier and no wrapper.
        if (!trialStarts.isEmpty()) {
            cir.setReturnValue(EncapsulatingBeardifier.wrap(cir.getReturnValue(), trialStarts, chunkPos));
        }
    }
}
