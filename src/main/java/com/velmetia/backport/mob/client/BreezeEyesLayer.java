/*
 * Draws the breeze's eyes over its body: the parent's model with only the eyes part on, in the
 * breeze texture, at full brightness whatever the light around. The base pass of BreezeRenderer
 * switches its own parts back before drawing, so the flags left here do not carry over.
 */
package com.velmetia.backport.mob.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.velmetia.backport.mob.entity.breeze.BreezeEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class BreezeEyesLayer extends RenderLayer<BreezeEntity, BreezeModel> {
    private static final int FULL_BRIGHT = 15728880;

    public BreezeEyesLayer(RenderLayerParent<BreezeEntity, BreezeModel> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, BreezeEntity livingEntity,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        BreezeModel model = this.m_117386_();
        BreezeRenderer.enable(model, model.eyes()).m_7695_(poseStack,
                buffer.m_6299_(RenderType.m_110473_(this.m_117347_(livingEntity))),
                FULL_BRIGHT, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
