// Stand-in for Minecraft 1.20.1's ProjectileUtil: only what mti calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

public final class ProjectileUtil {
    // The main hand when it holds the weapon, else the off hand.
    public static InteractionHand m_37297_(LivingEntity entity, Item weapon) { return entity.m_21120_(InteractionHand.MAIN_HAND).m_150930_(weapon) ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND; }

    private ProjectileUtil() {}
}
