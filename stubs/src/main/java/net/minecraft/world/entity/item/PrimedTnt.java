// Stand-in for Minecraft 1.20.1's PrimedTnt: only named by mti.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class PrimedTnt extends Entity {
    protected PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) { super(type, level); }
}
