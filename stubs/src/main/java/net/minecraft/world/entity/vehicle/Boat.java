// Stand-in for Minecraft 1.20.1's Boat: only named by mti.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Boat extends Entity {
    protected Boat(EntityType<? extends Boat> type, Level level) { super(type, level); }
}
