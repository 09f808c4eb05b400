/*
 * Renders the breeze with a BreezeModel whose parts are switched on and off by the static enable
 * helper, so a single model can draw a chosen subset of parts per pass. Before the base render,
 * enable leaves only head and rods on. BreezeWindLayer calls the same helper on its own model to
 * leave only the wind part on. The flag on each part persists between calls, so each pass calls
 * enable first instead of relying on earlier state.
 */
package com.velmetia.backport.mob.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.velmetia.backport.mob.entity.breeze.BreezeEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BreezeRenderer extends MobRenderer<BreezeEntity, BreezeModel> {
    public static final ModelLayerLocation BREEZE_LAYER =
            new ModelLayerLocation(new ResourceLocation("minecraft", "breeze"), "main");
    /**
     * The wind geometry comes from the same createBodyLayer builder as the body, registered at 128
     * by 128 instead of 32 by 32.
     */
    public static final ModelLayerLocation BREEZE_WIND_LAYER =
            new ModelLayerLocation(new ResourceLocation("minecraft", "breeze"), "wind");
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("minecraft", "textures/entity/breeze/breeze.png");

    public BreezeRenderer(EntityRendererProvider.Context context) {
        super(context, new BreezeModel(context.m_174023_(BREEZE_LAYER)), 0.5f);
        this.m_115326_(new BreezeWindLayer(context, this));
        this.m_115326_(new BreezeEyesLayer(this));
    }

    @Override
    public void m_7392_(BreezeEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        BreezeModel model = this.m_7200_();
        // Eyes and wind end up off for the base pass, whatever an earlier call to enable left on.
        enable(model, model.head(), model.rods());
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(BreezeEntity entity) {
        return TEXTURE;
    }

    /**
     * Sets f_104207_ false on all four parts, then true on each part in visible, so the outcome
     * depends only on the arguments and not on prior calls. With no visible parts, all four end
     * false; a part passed twice is simply set true twice. Returns the same model so a draw call
     * can be chained, as BreezeWindLayer does.
     */
    public static BreezeModel enable(BreezeModel model, ModelPart... visible) {
        model.head().f_104207_ = false;
        model.eyes().f_104207_ = false;
        model.rods().f_104207_ = false;
        model.wind().f_104207_ = false;
        for (ModelPart part : visible) {
            part.f_104207_ = true;
        }
        return model;
    }
}
