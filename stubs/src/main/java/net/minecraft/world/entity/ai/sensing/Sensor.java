// Stand-in for Minecraft 1.20.1's Sensor: senses every scan rate ticks (the first time on the first tick) and writes what it finds into memories.
package net.minecraft.world.entity.ai.sensing;

import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public abstract class Sensor<E extends LivingEntity> {
    private final int scanRate;
    private int timeToTick;

    public Sensor(int scanRate) { this.scanRate = scanRate; }
    public Sensor() { this(20); }

    public final void m_26826_(ServerLevel level, E entity) { if (--timeToTick <= 0) { timeToTick = scanRate; m_5578_(level, entity); } }
    protected abstract void m_5578_(ServerLevel level, E entity);
    public abstract Set<MemoryModuleType<?>> m_7163_();
}
