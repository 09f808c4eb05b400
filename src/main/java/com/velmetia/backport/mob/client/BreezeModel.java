/*
 * The breeze's model: four parts side by side under the root, so each can be switched on alone
 * (BreezeRenderer.enable). The head and its eyes turn with the look, the rods spin around the
 * body and the wind sways below it, both by age. The same geometry serves the body (32 by 32
 * texture) and the wind pass (128 by 128).
 */
package com.velmetia.backport.mob.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.velmetia.backport.mob.entity.breeze.BreezeEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class BreezeModel extends EntityModel<BreezeEntity> {
    private static final float DEGREES = (float) Math.PI / 180F;
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart eyes;
    private final ModelPart rods;
    private final ModelPart wind;

    public BreezeModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.eyes = root.m_171324_("eyes");
        this.rods = root.m_171324_("rods");
        this.wind = root.m_171324_("wind");
    }

    public static LayerDefinition createBodyLayer(int texWidth, int texHeight) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // The eyes are a thin plate just in front of the head, at the head's pivot so they turn with it.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F),
                PartPose.m_171419_(0.0F, 4.0F, 0.0F));
        root.m_171599_("eyes", CubeListBuilder.m_171558_().m_171514_(4, 24).m_171481_(-3.0F, -5.0F, -4.5F, 6.0F, 2.0F, 1.0F),
                PartPose.m_171419_(0.0F, 4.0F, 0.0F));
        // Three rods around the body's axis, one every 120 degrees.
        CubeListBuilder rods = CubeListBuilder.m_171558_().m_171514_(0, 16);
        for (int i = 0; i < 3; i++) {
            float angle = i * 120.0F * DEGREES;
            rods.m_171481_(Math.round(Math.sin(angle) * 5.0F) - 1.0F, -4.0F, Math.round(Math.cos(angle) * 5.0F) - 1.0F, 2.0F, 8.0F, 2.0F);
        }
        root.m_171599_("rods", rods, PartPose.m_171419_(0.0F, 8.0F, 0.0F));
        // The wind narrows downward from below the head to the ground.
        root.m_171599_("wind", CubeListBuilder.m_171558_().m_171514_(0, 0)
                        .m_171481_(-6.0F, 0.0F, -6.0F, 12.0F, 4.0F, 12.0F)
                        .m_171481_(-4.0F, 4.0F, -4.0F, 8.0F, 6.0F, 8.0F)
                        .m_171481_(-2.5F, 10.0F, -2.5F, 5.0F, 10.0F, 5.0F),
                PartPose.m_171419_(0.0F, 4.0F, 0.0F));
        return LayerDefinition.m_171565_(mesh, texWidth, texHeight);
    }

    public ModelPart head() {
        return this.head;
    }

    public ModelPart eyes() {
        return this.eyes;
    }

    public ModelPart rods() {
        return this.rods;
    }

    public ModelPart wind() {
        return this.wind;
    }

    @Override
    public void m_6973_(BreezeEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        this.head.f_104204_ = this.eyes.f_104204_ = netHeadYaw * DEGREES;
        this.head.f_104203_ = this.eyes.f_104203_ = headPitch * DEGREES;
        this.rods.f_104204_ = ageInTicks * 0.1F;
        this.wind.f_104204_ = -ageInTicks * 0.05F;
        this.wind.f_104205_ = (float) Math.sin(ageInTicks * 0.1F) * 0.05F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        this.root.m_104301_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
