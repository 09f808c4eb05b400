/*
 * The breeze's handlers on the Forge bus: a projectile that hits a breeze is deflected instead,
 * turned back at half its speed with the breeze's deflect sound. Wind charges are not deflected;
 * they burst on a breeze as anywhere else.
 */
package com.velmetia.backport.mob.entity;

import com.velmetia.backport.mob.ModSounds;
import com.velmetia.backport.mob.entity.breeze.BreezeEntity;
import com.velmetia.backport.mob.entity.projectile.AbstractWindChargeEntity;

import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class BreezeEvents {
    private static final double DEFLECTED_SPEED = -0.5;

    private BreezeEvents() {}

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        Projectile projectile = event.getProjectile();
        if (!(event.getRayTraceResult() instanceof EntityHitResult hit) || !(hit.m_82443_() instanceof BreezeEntity breeze)
                || projectile instanceof AbstractWindChargeEntity) return;
        event.setCanceled(true);
        projectile.m_20256_(projectile.m_20184_().m_82490_(DEFLECTED_SPEED));
        // A hurting projectile also keeps accelerating, so its power turns back with it.
        if (projectile instanceof AbstractHurtingProjectile hurting) {
            hurting.f_36813_ = -hurting.f_36813_;
            hurting.f_36814_ = -hurting.f_36814_;
            hurting.f_36815_ = -hurting.f_36815_;
        }
        if (!breeze.m_9236_().f_46443_) {
            breeze.m_9236_().m_6263_(null, breeze.m_20185_(), breeze.m_20186_(), breeze.m_20189_(), ModSounds.BREEZE_DEFLECT.get(), breeze.m_5720_(), 1.0F, 1.0F);
        }
    }
}
