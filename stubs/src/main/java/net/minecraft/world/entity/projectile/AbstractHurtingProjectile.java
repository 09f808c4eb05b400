// Stand-in for Minecraft 1.20.1's AbstractHurtingProjectile: a projectile with its acceleration per tick (power).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    public double f_36813_, f_36814_, f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) { super(type, level); }
    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, double x, double y, double z, double dx, double dy, double dz, Level level) {
        this(type, level);
        m_7678_(x, y, z, 0, 0);
        Vec3 power = new Vec3(dx, dy, dz).m_82541_().m_82490_(0.1);
        f_36813_ = power.f_82479_; f_36814_ = power.f_82480_; f_36815_ = power.f_82481_;
    }
}
