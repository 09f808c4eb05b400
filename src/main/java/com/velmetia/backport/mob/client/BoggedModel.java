/*
 * The bogged's model: a skeleton model whose bow pose follows SkeletonBowPose. Before the skeleton
 * animation, prepare sets the arm poses from the bow; after it, applyAfterSkeleton points the arms
 * along the head when the bow is aimed from the off hand. The body layer is the inherited
 * m_170942_, which MobClientEvents registers under BoggedRenderer.BOGGED_LAYER.
 */
package com.velmetia.backport.mob.client;

import com.velmetia.backport.mob.entity.BoggedEntity;

import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.ModelPart;

public class BoggedModel extends SkeletonModel<BoggedEntity> {
    public BoggedModel(ModelPart root) {
        super(root);
    }

    @Override
    public void m_6839_(BoggedEntity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        super.m_6839_(entity, limbSwing, limbSwingAmount, partialTicks);
        SkeletonBowPose.prepare(this, entity);
    }

    @Override
    public void m_6973_(BoggedEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        SkeletonBowPose.applyAfterSkeleton(this, entity);
    }
}
