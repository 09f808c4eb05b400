/*
 * Draws the mob preview inside a trial spawner block. It asks the spawner's data for a display
 * entity and renders it through the entity dispatcher, under a sequence of translations, two
 * rotations and a size-dependent scale. The spin angle comes from two values held in
 * TrialSpawnerData, blended with partialTick.
 */
package com.velmetia.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.velmetia.spawner.TrialSpawner;
import com.velmetia.spawner.TrialSpawnerBlockEntity;
import com.velmetia.spawner.TrialSpawnerData;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Renders the spinning mob preview inside a trial spawner, using the display
 * entity from the spawner's data.
 */
public class TrialSpawnerRenderer implements BlockEntityRenderer<TrialSpawnerBlockEntity> {
    private final EntityRenderDispatcher entityRenderer;

    public TrialSpawnerRenderer(BlockEntityRendererProvider.Context ctx) {
        this.entityRenderer = ctx.m_234446_();
    }

    @Override
    public void m_6922_(TrialSpawnerBlockEntity be, float partialTick, PoseStack pose,
                        MultiBufferSource buffer, int packedLight, int packedOverlay) {
        Level level = be.m_58904_();
        // Without a level no display entity can be requested, so nothing is drawn.
        if (level == null) {
            return;
        }
        TrialSpawner spawner = be.getSpawner();
        TrialSpawnerData data = spawner.getData();
        // The entity is requested for the spawner's current state and may be null, in which case
        // nothing is drawn.
        Entity display = data.getOrCreateDisplayEntity(spawner, level, spawner.getState());
        if (display == null) {
            return;
        }
        renderEntityInSpawner(partialTick, pose, buffer, packedLight, display, this.entityRenderer,
                data.getOSpin(), data.getSpin());
    }

    private static void renderEntityInSpawner(float partialTick, PoseStack pose, MultiBufferSource buffer,
                                              int packedLight, Entity entity, EntityRenderDispatcher dispatcher,
                                              double oSpin, double spin) {
        pose.m_85836_();
        pose.m_252880_(0.5F, 0.0F, 0.5F);
        // The base scale of 0.53125 is divided by the larger of m_20205_ and m_20206_ when that
        // exceeds 1. A mob measuring 2.0 is drawn at 0.265625, and anything up to 1.0 keeps the
        // base size.
        float scale = 0.53125F;
        float maxDim = Math.max(entity.m_20205_(), entity.m_20206_());
        if ((double) maxDim > 1.0) {
            scale /= maxDim;
        }
        pose.m_252880_(0.0F, 0.4F, 0.0F);
        // Spin is blended between getOSpin and getSpin by partialTick and multiplied by 10 before
        // rotating about f_252436_.
        pose.m_252781_(Axis.f_252436_.m_252977_((float) Mth.m_14139_(partialTick, oSpin, spin) * 10.0F));
        pose.m_252880_(0.0F, -0.2F, 0.0F);
        pose.m_252781_(Axis.f_252529_.m_252977_(-30.0F));
        // Scaling comes after the translations and rotations, so the offsets above stay in block
        // units and do not shrink with the mob.
        pose.m_85841_(scale, scale, scale);
        dispatcher.m_114384_(entity, 0.0, 0.0, 0.0, 0.0F, partialTick, pose, buffer, packedLight);
        pose.m_85849_();
    }
}
