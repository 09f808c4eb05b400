// Stand-in for Minecraft 1.20.1's AbstractArrow: a projectile with its pickup rule.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft's arrow, nothing here finds or handles hits, so an arrow deals no damage.
 */
public abstract class AbstractArrow extends Projectile {
    public Pickup f_36705_ = Pickup.DISALLOWED;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) { this(type, level); m_6034_(x, y, z); }

    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128344_("pickup", (byte) f_36705_.ordinal()); }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); f_36705_ = Pickup.values()[tag.m_128451_("pickup")]; }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
