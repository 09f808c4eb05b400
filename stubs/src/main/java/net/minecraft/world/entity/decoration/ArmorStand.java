// Stand-in for Minecraft 1.20.1's ArmorStand: the stand-in makes no marker stands.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class ArmorStand extends LivingEntity {
    protected ArmorStand(EntityType<? extends ArmorStand> type, Level level) { super(type, level); }

    public boolean m_31677_() { return false; }
}
