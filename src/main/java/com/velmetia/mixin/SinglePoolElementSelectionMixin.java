/*
 * When TrialJigsawContext reports priorities active, reorders the jigsaw block list returned by
 * getShuffledJigsawBlocks by the selection_priority value in each block's NBT, highest first.
 * Otherwise the shuffled order is left alone.
 */
package com.velmetia.mixin;

import com.velmetia.worldgen.jigsaw.TrialJigsawContext;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SinglePoolElement.class)
public abstract class SinglePoolElementSelectionMixin {

    /**
     * Reads the int stored under selection_priority, with a block that has no NBT counting as 0,
     * then reverses the order so larger values come first. For example, priorities 0, 5, 0, -2
     * become 5, 0, 0, -2.
     */
    private static final Comparator<StructureTemplate.StructureBlockInfo> BY_SELECTION_PRIORITY =
            Comparator.<StructureTemplate.StructureBlockInfo>comparingInt(info -> {
                CompoundTag nbt = info.f_74677_();
                return nbt == null ? 0 : nbt.m_128451_("selection_priority");
            }).reversed();

    /**
     * Runs after the shuffle has produced the list and sorts that same list in place.
     */
    @Inject(method = "getShuffledJigsawBlocks", at = @At("RETURN"))
    private void mti$sortBySelectionPriority(StructureTemplateManager manager, BlockPos pos,
                                             Rotation rotation, RandomSource random,
                                             CallbackInfoReturnable<List<StructureTemplate.StructureBlockInfo>> cir) {
        // Outside that context the vanilla shuffled list is returned untouched.
        if (!TrialJigsawContext.prioritiesActive()) {
            return;
        }
        // List.sort is stable, so priority ties keep the shuffled order.
        cir.getReturnValue().sort(BY_SELECTION_PRIORITY);
    }
}
