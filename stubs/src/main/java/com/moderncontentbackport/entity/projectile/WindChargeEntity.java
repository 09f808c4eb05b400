// Stand-in for Modern Content Backport's WindChargeEntity: a charge projectile of its own type.
package com.moderncontentbackport.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;

public class WindChargeEntity extends AbstractHurtingProjectile {
    public static final EntityType<WindChargeEntity> TYPE = new EntityType<>(WindChargeEntity::new, MobCategory.MISC, 0.3125f, 0.3125f, 4);

    public WindChargeEntity(EntityType<? extends WindChargeEntity> type, Level level) { super(type, level); }
    public WindChargeEntity(Level level, double x, double y, double z) { super(TYPE, x, y, z, 0, 0, 0, level); }
}
