// Stand-in for Minecraft 1.20.1's TamableAnimal: the stand-in tames nothing, so it has no owner.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    public boolean m_21824_() { return false; }
    @Nullable public UUID m_21805_() { return null; }
}
