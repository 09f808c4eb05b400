/*
 * Changes the jigsaw placer in two places, both only while TrialJigsawContext.prioritiesActive()
 * is true. At construction the placer's queue field is replaced by a PlacementPriorityQueue that
 * reads mti$parentPlacementPriority through a supplier. Each time the placer tests a parent
 * connector with canAttach, that field is refreshed from the connector's placement_priority tag,
 * so the supplier reports the priority of the connector most recently tested. At depth 0, before
 * children are tried, the free-space shape is limited to the Y range of the padding band.
 */
package com.velmetia.mixin;

import com.velmetia.worldgen.jigsaw.PlacementPriorityQueue;
import com.velmetia.worldgen.jigsaw.TrialDimensionPadding;
import com.velmetia.worldgen.jigsaw.TrialJigsawContext;

import java.util.Deque;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.apache.commons.lang3.mutable.MutableObject;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Threads the connector placement_priorities through piece placement. Two
 * effects, both opt-in via {@link TrialJigsawContext#prioritiesActive}, so
 * other structures generate as before:
 * 1. The placement queue is swapped for a {@link PlacementPriorityQueue}
 * ordering each parent's children by the priority carried on the
 * connector the parent was generated through.
 * 2. At depth 0 the free-space shape the children must fit into is cropped
 * to the configured vertical padding band, which keeps pieces from
 * building outside the band.
 */
@Mixin(targets = "net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement$Placer")
public abstract class JigsawPlacerPriorityMixin {

    @Shadow
    @Final
    @Mutable
    Deque<Object> f_210321_;

    /**
     * Per-placer state: the placement_priority last read from a parent connector, 0 before any
     * read or when the connector carries no NBT.
     */
    @Unique
    private int mti$parentPlacementPriority;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void mti$usePriorityQueue(CallbackInfo ci) {
        if (TrialJigsawContext.prioritiesActive()) {
            // The lambda captures this placer, so every call reads the field's current value
            // rather than a snapshot taken here.
            this.f_210321_ = new PlacementPriorityQueue<>(() -> this.mti$parentPlacementPriority);
        }
    }

    @Inject(method = "tryPlacingChildren", at = @At("HEAD"))
    private void mti$applyDimensionPadding(PoolElementStructurePiece parent, MutableObject<VoxelShape> free,
                                           int depth, boolean startedFromVoid, LevelHeightAccessor level,
                                           RandomState random, CallbackInfo ci) {
        // Only the root piece's children are cropped; deeper calls and structures without
        // priorities keep the shape as given.
        if (depth != 0 || !TrialJigsawContext.prioritiesActive()) {
            return;
        }
        TrialDimensionPadding padding = TrialJigsawContext.padding();
        VoxelShape space = free.getValue();
        // A zero padding or an empty free shape leaves nothing to crop, so the shape is kept.
        if (padding.isZero() || space.m_83281_()) {
            return;
        }
        AABB bounds = space.m_83215_();
        // The band is clamped to the shape's own Y extent. Example: shape Y 0 to 80 with a band of
        // 10 to 60 gives minY 10 and maxY 60; a band of 90 to 120 gives minY 90 and maxY 80, and
        // since minY >= maxY the shape is replaced outright. The box keeps the shape's full X and
        // Z extent.
        double minY = Math.max(bounds.f_82289_, padding.minY(level));
        double maxY = Math.min(bounds.f_82292_, padding.maxYExclusive(level));
        free.setValue(minY >= maxY
                ? Shapes.m_83040_()
                : Shapes.m_83113_(space, Shapes.m_83064_(new AABB(
                bounds.f_82288_, minY, bounds.f_82290_,
                bounds.f_82291_, maxY, bounds.f_82293_)), BooleanOp.f_82689_));
    }

    @ModifyArg(method = "tryPlacingChildren",
               at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/JigsawBlock;canAttach(Lnet/minecraft/world/level/levelgen/structure/templatesystem/StructureTemplate$StructureBlockInfo;Lnet/minecraft/world/level/levelgen/structure/templatesystem/StructureTemplate$StructureBlockInfo;)Z"),
               index = 0)
    private StructureTemplate.StructureBlockInfo mti$rememberParentConnector(
            StructureTemplate.StructureBlockInfo parentJigsaw) {
        CompoundTag nbt = parentJigsaw.f_74677_();
        // Read just before the canAttach test, so the stored priority belongs to the parent
        // connector now being tried; the argument itself passes through unchanged.
        this.mti$parentPlacementPriority = nbt == null ? 0 : nbt.m_128451_("placement_priority");
        return parentJigsaw;
    }
}
