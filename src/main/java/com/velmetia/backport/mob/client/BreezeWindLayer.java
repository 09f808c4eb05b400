/*
 * Each frame, this layer wraps the wind vertex stream in a U-shifting consumer and passes the
 * frame's values to its private model. It then switches on only the wind part and draws it with
 * four 1.0F values. The model is built from BREEZE_WIND_LAYER and is separate from the parent's,
 * so toggling its parts never changes the body pass.
 */
package com.velmetia.backport.mob.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.velmetia.backport.mob.entity.breeze.BreezeEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Breeze wind overlay layer: the wind geometry drawn with the breeze wind render
 * type, its texture scrolled by age ticks.
 */
public class BreezeWindLayer extends RenderLayer<BreezeEntity, BreezeModel> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("minecraft", "textures/entity/breeze/breeze_wind.png");
    /**
     * Separate instance, so the enable call in this layer changes flags only on this model.
     */
    private final BreezeModel model;

    public BreezeWindLayer(EntityRendererProvider.Context context,
                           RenderLayerParent<BreezeEntity, BreezeModel> parent) {
        super(parent);
        this.model = new BreezeModel(context.m_174023_(BreezeRenderer.BREEZE_WIND_LAYER));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, BreezeEntity livingEntity,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        // The wrapper must sit between the buffer and the model before any vertex is written,
        // since it shifts U only as each texture coordinate passes through it.
        VertexConsumer vertexconsumer = BreezeWindRenderType.scrolling(buffer.m_6299_(BreezeWindRenderType.wind(TEXTURE)), ageInTicks);
        // This instance is not the parent's model, so it gets the frame's values here directly and
        // nothing from the parent's setup.
        this.model.m_6973_(livingEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Only the wind part is on, so head, eyes and rods of this 128-sized geometry are skipped
        // in this pass.
        BreezeRenderer.enable(this.model, this.model.wind())
                .m_7695_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
