// Stand-in for Minecraft 1.20.1's AbstractHurtingProjectile: a projectile with its acceleration per tick (power) and inertia.
// A tick finds what its motion would hit (blocks, then the entities it can hit) and handles that hit unless ProjectileImpactEvent is
// canceled; then it moves, leaves its trail particle, and its motion gains the power and keeps the inertia.
package net.minecraft.world.entity.projectile;

import java.util.Optional;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class AbstractHurtingProjectile extends Projectile {
    public double f_36813_, f_36814_, f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) { super(type, level); }
    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, double x, double y, double z, double dx, double dy, double dz, Level level) {
        this(type, level);
        m_7678_(x, y, z, 0, 0);
        Vec3 power = new Vec3(dx, dy, dz).m_82541_().m_82490_(0.1);
        f_36813_ = power.f_82479_; f_36814_ = power.f_82480_; f_36815_ = power.f_82481_;
    }

    /**
     * Unlike Minecraft's tick, this one never sets the projectile on fire, never discards it when
     * its owner is removed, and keeps its inertia in water, where Minecraft's drops it to 0.8.
     */
    @Override public void m_8119_() {
        HitResult hit = hitAlong(m_20184_());
        if (hit.m_6662_() != HitResult.Type.MISS && !MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit))) m_6532_(hit);
        if (m_213877_()) return;
        super.m_8119_();
        ParticleOptions trail = m_5967_();
        if (trail != null) m_9236_().m_7106_(trail, m_20185_(), m_20186_() + 0.5, m_20189_(), 0, 0, 0);
        m_20256_(m_20184_().m_82520_(f_36813_, f_36814_, f_36815_).m_82490_(m_6884_()));
    }

    private HitResult hitAlong(Vec3 motion) {
        Vec3 from = m_20182_(), to = from.m_82549_(motion);
        HitResult hit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        Entity nearest = null;
        Vec3 at = null;
        for (Entity e : m_9236_().m_6249_(this, m_20191_().m_82369_(motion).m_82400_(1), this::m_5603_)) {
            Optional<Vec3> p = e.m_20191_().m_82400_(0.3).m_82371_(from, to);
            if (p.isPresent() && (at == null || from.m_82557_(p.get()) < from.m_82557_(at))) { nearest = e; at = p.get(); }
        }
        return nearest != null ? new EntityHitResult(nearest, at) : hit;
    }

    protected boolean m_5931_() { return true; }
    protected float m_6884_() { return 0.95f; }
    protected ParticleOptions m_5967_() { return ParticleTypes.f_123762_; }
}
