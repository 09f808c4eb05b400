/*
 * Draws an extra overlay on a ranged mob by rendering a second, skeleton-shaped model with the
 * bogged overlay texture on top of the parent's model. The constructor looks up BOGGED_OUTER_LAYER
 * in the model set. MobClientEvents registers createOuterLayer under that location. Each frame,
 * the render method passes the parent model, layerModel, the texture and the frame's pose values
 * to the inherited m_117359_.
 */
package com.velmetia.backport.mob.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class BoggedClothingLayer<T extends Mob & RangedAttackMob, M extends EntityModel<T>> extends RenderLayer<T, M> {
    /**
     * Shared key: the constructor reads layerModel's geometry from it, and MobClientEvents pairs
     * it with createOuterLayer.
     */
    public static final ModelLayerLocation BOGGED_OUTER_LAYER =
            new ModelLayerLocation(new ResourceLocation("minecraft", "bogged"), "outer");
    private static final ResourceLocation BOGGED_OVERLAY_TEXTURE =
            new ResourceLocation("minecraft", "textures/entity/bogged_overlay.png");
    /**
     * Built once per layer instance in the constructor and reused for every entity and frame this
     * layer renders.
     */
    private final SkeletonModel<T> layerModel;

    public BoggedClothingLayer(RenderLayerParent<T, M> parent, EntityModelSet modelSet) {
        super(parent);
        this.layerModel = new SkeletonModel<>(modelSet.m_171103_(BOGGED_OUTER_LAYER));
    }

    public static LayerDefinition createOuterLayer() {
        // CubeDeformation 0.2 grows every cube outward by 0.2, so the overlay encloses the base
        // body instead of sharing its surfaces.
        return LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0.2F), 0.0F), 64, 32);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
                       float limbSwing, float limbSwingAmount, float partialTicks,
                       float ageInTicks, float netHeadYaw, float headPitch) {
        // Here partialTicks comes after headPitch, followed by three 1.0f values, so the order
        // differs from this method's parameters; keep the order as written.
        this.m_117359_(this.m_117386_(), layerModel, BOGGED_OVERLAY_TEXTURE,
                poseStack, buffer, packedLight, entity,
                limbSwing, limbSwingAmount, ageInTicks,
                netHeadYaw, headPitch, partialTicks, 1.0f, 1.0f, 1.0f);
    }
}
