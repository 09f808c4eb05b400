// Stand-in for Minecraft 1.20.1's Behavior: starts when its memories are as it needs and its own check passes, then ticks until it times out or may no longer run.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public abstract class Behavior<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
    private final int minDuration, maxDuration;
    private Status status = Status.STOPPED;
    private long endTimestamp;

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition) { this(entryCondition, 60, 60); }
    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int minDuration, int maxDuration) { this.entryCondition = entryCondition; this.minDuration = minDuration; this.maxDuration = maxDuration; }

    public Status m_22536_() { return status; }
    public final boolean m_22554_(ServerLevel level, E entity, long gameTime) {
        if (!entryCondition.entrySet().stream().allMatch(e -> entity.m_6274_().m_21876_(e.getKey(), e.getValue())) || !m_6114_(level, entity)) return false;
        status = Status.RUNNING;
        // When the two durations are equal, no random number is drawn here, whereas the game draws
        // one anyway.
        endTimestamp = gameTime + minDuration + (maxDuration > minDuration ? level.f_46441_.m_188503_(maxDuration + 1 - minDuration) : 0);
        m_6735_(level, entity, gameTime);
        return true;
    }
    public final void m_22558_(ServerLevel level, E entity, long gameTime) {
        if (!m_7773_(gameTime) && m_6737_(level, entity, gameTime)) m_6725_(level, entity, gameTime);
        else m_22562_(level, entity, gameTime);
    }
    public final void m_22562_(ServerLevel level, E entity, long gameTime) { status = Status.STOPPED; m_6732_(level, entity, gameTime); }

    protected boolean m_6114_(ServerLevel level, E owner) { return true; }
    protected void m_6735_(ServerLevel level, E entity, long gameTime) {}
    protected void m_6725_(ServerLevel level, E owner, long gameTime) {}
    protected void m_6732_(ServerLevel level, E entity, long gameTime) {}
    protected boolean m_6737_(ServerLevel level, E entity, long gameTime) { return false; }
    protected boolean m_7773_(long gameTime) { return gameTime > endTimestamp; }

    public enum Status { STOPPED, RUNNING }
}
