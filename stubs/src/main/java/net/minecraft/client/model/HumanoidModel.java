// Stand-in for Minecraft 1.20.1's HumanoidModel: head, hat, body, arms and legs as plain boxes; the head follows the look, arms and legs rest.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private final ModelPart root;
    public final ModelPart f_102808_, f_102811_, f_102812_;
    public ArmPose f_102815_ = ArmPose.EMPTY, f_102816_ = ArmPose.EMPTY;

    public HumanoidModel(ModelPart root) { this.root = root; f_102808_ = root.m_171324_("head"); f_102811_ = root.m_171324_("right_arm"); f_102812_ = root.m_171324_("left_arm"); }

    public static MeshDefinition m_170681_(CubeDeformation grow, float y) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4, -8, -4, 8, 8, 8, grow), PartPose.m_171419_(0, y, 0));
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-4, -8, -4, 8, 8, 8, grow.m_171469_(0.5F)), PartPose.m_171419_(0, y, 0));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4, 0, -2, 8, 12, 4, grow), PartPose.m_171419_(0, y, 0));
        for (int side = -1; side <= 1; side += 2) {
            String name = side < 0 ? "right" : "left";
            // Both arms use a box starting at -2 and the legs sit at plus or minus 2, while
            // Minecraft places the right arm box at -3 and the mirrored left one at -1, with legs
            // at 1.9.
            root.m_171599_(name + "_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-2, -2, -2, 4, 12, 4, grow), PartPose.m_171419_(side * 5, 2 + y, 0));
            root.m_171599_(name + "_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2, 0, -2, 4, 12, 4, grow), PartPose.m_171419_(side * 2, 12 + y, 0));
        }
        return mesh;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180F);
        // The arm pose fields are never read here, while Minecraft's model swings the limbs with
        // limbSwing and raises both arms for BOW_AND_ARROW.
        for (ModelPart arm : new ModelPart[] {f_102811_, f_102812_}) arm.f_104203_ = arm.f_104204_ = arm.f_104205_ = 0;
    }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) { root.m_104301_(pose, buffer, light, overlay, r, g, b, a); }

    public enum ArmPose { EMPTY, BOW_AND_ARROW }
}
