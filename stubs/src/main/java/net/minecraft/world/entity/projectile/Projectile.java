// Stand-in for Minecraft 1.20.1's Projectile: an owner and a shot along a direction with spread.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(@Nullable Entity owner) { this.owner = owner; }
    @Nullable public Entity m_19749_() { return owner; }

    /**
     * The facing is not turned toward the new motion, as Minecraft's shoot does.
     */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double spread = 0.0075 * inaccuracy;
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        m_20256_(dir.m_82520_(f_19796_.m_188583_() * spread, f_19796_.m_188583_() * spread, f_19796_.m_188583_() * spread).m_82490_(velocity));
    }

    // Shot the way the shooter looks, with the shooter's own motion added (its vertical part only while airborne).
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double r = Math.PI / 180, x = -Math.sin(yRot * r) * Math.cos(xRot * r), y = -Math.sin((xRot + roll) * r), z = Math.cos(yRot * r) * Math.cos(xRot * r);
        m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 m = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(m.f_82479_, shooter.m_20096_() ? 0 : m.f_82480_, m.f_82481_));
    }

    // Hits: a projectile does not hit its owner until it has left the owner's box.
    @Override public void m_8119_() { if (!leftOwner) leftOwner = owner == null || !owner.m_20191_().m_82381_(m_20191_().m_82369_(m_20184_()).m_82400_(1)); super.m_8119_(); }
    /**
     * Minecraft also spares anything riding with the owner until the projectile has left.
     */
    protected boolean m_5603_(Entity target) { return target.m_6087_() && target.m_6084_() && !target.m_5833_() && (leftOwner || target != owner); }
    protected void m_6532_(HitResult hit) {
        if (hit instanceof EntityHitResult e) m_5790_(e);
        else if (hit instanceof BlockHitResult b && b.m_6662_() == HitResult.Type.BLOCK) m_8060_(b);
    }
    protected void m_5790_(EntityHitResult hit) {}
    protected void m_8060_(BlockHitResult hit) {}

    @Override protected void m_8097_() {}
    @Override protected void m_7380_(CompoundTag tag) { if (owner != null) tag.m_128359_("Owner", owner.m_20148_().toString()); }
    /**
     * Loads nothing, so the owner and left-owner state are lost; Minecraft saves and reads both.
     */
    @Override protected void m_7378_(CompoundTag tag) {}
}
