/*
 * Finds the arm, if any, holding a bow while the mob is aggressive and uses it at two points of
 * model setup. prepare sets arm poses before the skeleton animation runs, and applyAfterSkeleton
 * overwrites arm rotations after it. Each call recomputes the bow arm from the mob's current
 * state, so the two calls agree only while that state is unchanged between them.
 */
package com.velmetia.backport.mob.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Items;

/**
 * Shared bow-aiming pose helpers for skeletal mobs that use a humanoid model.
 */
public final class SkeletonBowPose {
    private SkeletonBowPose() {
    }

    /** The arm holding a bow while the mob is aggressive, else null. */
    public static HumanoidArm bowArm(Mob entity) {
        if (!entity.m_5912_()) {
            return null;
        }
        // ProjectileUtil picks a hand for the bow, and the next check confirms that hand really
        // holds one; a mob without a bow gets null.
        InteractionHand hand = ProjectileUtil.m_37297_(entity, Items.f_42411_);
        if (!entity.m_21120_(hand).m_150930_(Items.f_42411_)) {
            return null;
        }
        // A bow in the other hand maps to m_20828_ of the arm returned by m_5737_.
        return hand == InteractionHand.MAIN_HAND ? entity.m_5737_() : entity.m_5737_().m_20828_();
    }

    /** Resets both arm poses, then gives the bow arm the bow-and-arrow pose. */
    public static void prepare(HumanoidModel<?> model, Mob entity) {
        // Both poses are reset on every call, so a BOW_AND_ARROW pose from an earlier frame does
        // not linger after the bow is gone or changes hands.
        model.f_102816_ = HumanoidModel.ArmPose.EMPTY;
        model.f_102815_ = HumanoidModel.ArmPose.EMPTY;
        HumanoidArm arm = bowArm(entity);
        // A null arm matches neither branch and leaves both poses EMPTY.
        if (arm == HumanoidArm.RIGHT) {
            model.f_102816_ = HumanoidModel.ArmPose.BOW_AND_ARROW;
        } else if (arm == HumanoidArm.LEFT) {
            model.f_102815_ = HumanoidModel.ArmPose.BOW_AND_ARROW;
        }
    }

    /**
     * Call after {@code model.setupAnim(...)}: when the bow is aimed but not held in the
     * main hand, points both arms along the head's aim, overriding the skeleton pose.
     */
    public static void applyAfterSkeleton(HumanoidModel<?> model, Mob entity) {
        HumanoidArm arm = bowArm(entity);
        // The main-hand check reads the main hand directly, independent of which arm bowArm
        // returned.
        if (arm == null || entity.m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.f_42411_)) {
            return;
        }
        // Starts at -π/2 and adds the head's f_104203_: a head value of 0.2 gives both arms about
        // -1.3708.
        float pitch = (-(float) Math.PI / 2F) + model.f_102808_.f_104203_;
        model.f_102811_.f_104203_ = pitch;
        model.f_102812_.f_104203_ = pitch;
        // Spreads the arms around the head's f_104204_ and adds 0.4 on the side of the bow arm.
        // With head 0 and a RIGHT bow arm, f_102811_ gets -0.1 and f_102812_ gets 0.5. With a LEFT
        // bow arm, they get -0.5 and 0.1.
        model.f_102811_.f_104204_ = model.f_102808_.f_104204_ - 0.1F - (arm == HumanoidArm.LEFT ? 0.4F : 0.0F);
        model.f_102812_.f_104204_ = model.f_102808_.f_104204_ + 0.1F + (arm == HumanoidArm.RIGHT ? 0.4F : 0.0F);
        // Cleared on both arms so any value left by the earlier skeleton setup is discarded.
        model.f_102811_.f_104205_ = 0.0F;
        model.f_102812_.f_104205_ = 0.0F;
    }
}
