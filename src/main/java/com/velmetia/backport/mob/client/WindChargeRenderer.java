/*
 * Renders both wind charge projectile types with one WindChargeModel, built from
 * WIND_CHARGE_LAYER, and one texture. Each frame, it gets a consumer for the texture's render type
 * and computes a fractional age from the tick counter and partialTicks. It then animates the model
 * with that age, draws it, and finally runs the base renderer.
 */
package com.velmetia.backport.mob.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.velmetia.backport.mob.entity.projectile.AbstractWindChargeEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class WindChargeRenderer extends EntityRenderer<AbstractWindChargeEntity> {
    public static final ModelLayerLocation WIND_CHARGE_LAYER =
            new ModelLayerLocation(new ResourceLocation("minecraft", "wind_charge"), "main");
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("minecraft", "textures/entity/projectiles/wind_charge.png");
    /**
     * One model serves every entity this renderer draws, so its animation state is overwritten for
     * each entity just before drawing.
     */
    private final WindChargeModel model;

    /**
     * The wind-charge ball: the projectile texture on a model animated by age ticks.
     */
    public WindChargeRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new WindChargeModel(context.m_174023_(WIND_CHARGE_LAYER));
    }

    @Override
    public void m_7392_(AbstractWindChargeEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110473_(TEXTURE));
        // Adding partialTicks gives a fractional age between ticks: f_19797_ of 40 with
        // partialTicks 0.25 gives 40.25.
        float ageInTicks = entity.f_19797_ + partialTicks;
        // Must come before m_7695_, or the shared model would draw with the pose set for the
        // previously rendered entity.
        this.model.setupAnim(ageInTicks);
        this.model.m_7695_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        // The model is drawn here, before the base call, rather than by super.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(AbstractWindChargeEntity entity) {
        return TEXTURE;
    }
}
