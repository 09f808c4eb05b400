/*
 * The wind charge's model: a small core inside a larger swirl of wind. setupAnim turns the two
 * against each other by age, so one instance can be reposed for every charge it draws.
 */
package com.velmetia.backport.mob.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class WindChargeModel extends Model {
    /**
     * The only part that is drawn directly; the other two are its children, so drawing it draws
     * both cubes with the same light, overlay and colour.
     */
    private final ModelPart root;
    private final ModelPart wind;
    private final ModelPart charge;

    public WindChargeModel(ModelPart root) {
        this.root = root;
        // Both names must match the ones createBodyLayer gives its parts, or the lookup fails when
        // the model is built.
        this.wind = root.m_171324_("wind");
        this.charge = root.m_171324_("wind_charge");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // The outer cube spans -4 to 4 on each axis, 8 units a side, with its texture taken from
        // the corner at (0, 0).
        root.m_171599_("wind", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F),
                PartPose.f_171404_);
        // The inner cube spans -2 to 2, and its texture starts at row 16. The outer cube's
        // unwrapped texture fills 2 × (8 + 8) = 32 columns and 8 + 8 = 16 rows, so the two never
        // overlap on the 64 × 32 sheet.
        root.m_171599_("wind_charge", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-2.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F),
                PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    public void setupAnim(float ageInTicks) {
        // Both lines write the same field, at rates of opposite sign: at age 10 the wind gets 2.0
        // and the core -3.0.
        this.wind.f_104204_ = ageInTicks * 0.2F;
        this.charge.f_104204_ = -ageInTicks * 0.3F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        this.root.m_104301_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
