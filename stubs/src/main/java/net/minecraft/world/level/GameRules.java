// Stand-in for Minecraft 1.20.1's GameRules: the rules mti reads, with their defaults; tests change them with set.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

/**
 * Only these four rules exist; vanilla defines many more, each with its own value type.
 */
public class GameRules {
    public static final Key<BooleanValue> f_46134_ = new Key<>("doMobSpawning", true);
    public static final Key<BooleanValue> f_46135_ = new Key<>("doMobLoot", true);
    public static final Key<BooleanValue> f_46132_ = new Key<>("mobGriefing", true);
    public static final Key<IntegerValue> f_46149_ = new Key<>("maxEntityCramming", 24);

    private final Map<Key<?>, Object> values = new HashMap<>();

    public boolean m_46207_(Key<BooleanValue> key) { return (Boolean) values.getOrDefault(key, key.defaultValue()); }
    public int m_46215_(Key<IntegerValue> key) { return (Integer) values.getOrDefault(key, key.defaultValue()); }
    public <T> void set(Key<T> key, Object value) { values.put(key, value); }

    public record Key<T>(String id, Object defaultValue) {}
    public static final class BooleanValue {}
    public static final class IntegerValue {}
}
