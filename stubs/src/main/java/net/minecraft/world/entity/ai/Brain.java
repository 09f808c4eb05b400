// Stand-in for Minecraft 1.20.1's Brain: memories (some with an expiry in ticks), sensors, and activities with their behaviours.
// A tick forgets expired memories, runs the sensors, starts the active activities' behaviours that can start, then ticks the running ones.
package net.minecraft.world.entity.ai;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Dynamic;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;

public class Brain<E extends LivingEntity> {
    private static final class Memory { Object value; long ttl; Memory(Object value, long ttl) { this.value = value; this.ttl = ttl; } }

    private final Map<MemoryModuleType<?>, Optional<Memory>> memories = new LinkedHashMap<>();
    private final List<Sensor<? super E>> sensors = new ArrayList<>();
    private final Map<Activity, List<Behavior<? super E>>> behaviours = new LinkedHashMap<>();
    private Set<Activity> coreActivities = Set.of();
    private final Set<Activity> activeActivities = new LinkedHashSet<>();
    private Activity defaultActivity = Activity.f_37979_;

    private Brain(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
        for (MemoryModuleType<?> m : memoryTypes) memories.put(m, Optional.empty());
        for (SensorType<? extends Sensor<? super E>> t : sensorTypes) { Sensor<? super E> s = t.m_26827_(); sensors.add(s); for (MemoryModuleType<?> m : s.m_7163_()) memories.put(m, Optional.empty()); }
    }

    public static <E extends LivingEntity> Provider<E> m_21923_(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) { return new Provider<>(memoryTypes, sensorTypes); }

    public boolean m_21874_(MemoryModuleType<?> type) { return m_21876_(type, MemoryStatus.VALUE_PRESENT); }
    @SuppressWarnings("unchecked")
    public <U> Optional<U> m_21952_(MemoryModuleType<U> type) {
        Optional<Memory> m = memories.get(type);
        if (m == null) throw new IllegalStateException("Unregistered memory fetched: " + type);
        return m.map(v -> (U) v.value);
    }
    public <U> void m_21879_(MemoryModuleType<U> type, @Nullable U value) { set(type, value, -1); }
    public <U> void m_21882_(MemoryModuleType<U> type, U value, long ttl) { set(type, value, ttl); }
    public void m_21936_(MemoryModuleType<?> type) { set(type, null, -1); }
    private void set(MemoryModuleType<?> type, @Nullable Object value, long ttl) { if (memories.containsKey(type)) memories.put(type, Optional.ofNullable(value).map(v -> new Memory(v, ttl))); }
    public boolean m_21876_(MemoryModuleType<?> type, MemoryStatus status) {
        Optional<Memory> m = memories.get(type);
        return m != null && (status == MemoryStatus.REGISTERED || status == MemoryStatus.VALUE_PRESENT == m.isPresent());
    }

    /**
     * The priority is ignored, so behaviours start and tick in the order they were added, and no
     * memory requirements are kept.
     */
    public void m_21891_(Activity activity, int priority, ImmutableList<? extends Behavior<? super E>> list) { behaviours.computeIfAbsent(activity, a -> new ArrayList<>()).addAll(list); }
    public void m_21930_(Set<Activity> activities) { coreActivities = activities; }
    public void m_21944_(Activity activity) { defaultActivity = activity; }
    /**
     * Vanilla first checks the activity's memory requirements and erases memories tied to other
     * activities, but this stub switches at once.
     */
    public void m_21889_(Activity activity) { if (!activeActivities.contains(activity)) { activeActivities.clear(); activeActivities.addAll(coreActivities); activeActivities.add(activity); } }
    public boolean m_21954_(Activity activity) { return activeActivities.contains(activity); }

    @SuppressWarnings("unchecked")
    public void m_21865_(ServerLevel level, E entity) {
        // Vanilla's tick does not fall back to the default activity, but here an empty set of
        // activities gets the default one.
        if (activeActivities.isEmpty()) m_21889_(defaultActivity);
        for (Map.Entry<MemoryModuleType<?>, Optional<Memory>> e : memories.entrySet())
            e.getValue().ifPresent(m -> { if (m.ttl > 0 && --m.ttl <= 0) e.setValue(Optional.empty()); });
        for (Sensor<? super E> s : sensors) ((Sensor<E>) s).m_26826_(level, entity);
        long time = level.m_46467_();
        for (Activity a : List.copyOf(activeActivities))
            for (Behavior<? super E> b : behaviours.getOrDefault(a, List.of())) if (b.m_22536_() == Behavior.Status.STOPPED) ((Behavior<E>) b).m_22554_(level, entity, time);
        for (List<Behavior<? super E>> list : behaviours.values())
            for (Behavior<? super E> b : list) if (b.m_22536_() == Behavior.Status.RUNNING) ((Behavior<E>) b).m_22558_(level, entity, time);
    }

    public static final class Provider<E extends LivingEntity> {
        private final Collection<? extends MemoryModuleType<?>> memoryTypes;
        private final Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes;

        Provider(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) { this.memoryTypes = memoryTypes; this.sensorTypes = sensorTypes; }
        /**
         * Unlike vanilla, this stub ignores the saved memories in the dynamic, so every brain
         * starts with empty memories.
         */
        public Brain<E> m_22073_(Dynamic<?> dynamic) { return new Brain<>(memoryTypes, sensorTypes); }
    }
}
