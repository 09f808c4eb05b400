// Stand-in for Minecraft 1.20.1's LightningBolt: only what mti calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LightningBolt extends Entity {
    protected LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }
}
