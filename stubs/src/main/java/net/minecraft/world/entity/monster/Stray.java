// Stand-in for Minecraft 1.20.1's Stray: only its place among the monsters.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Stray extends AbstractSkeleton {
    public Stray(EntityType<? extends Stray> type, Level level) { super(type, level); }
    @Override protected net.minecraft.sounds.SoundEvent m_7878_() { return null; }
}
