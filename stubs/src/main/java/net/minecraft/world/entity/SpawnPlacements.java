// Stand-in for Minecraft 1.20.1's SpawnPlacements: each type's spawn rule (the stand-in's vanilla monsters have Monster's); a type with none passes everywhere.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.util.RandomSource;

public final class SpawnPlacements {
    public interface SpawnPredicate<T extends Entity> { boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random); }
    private static final Map<EntityType<?>, SpawnPredicate<?>> RULES = new HashMap<>();

    public static <T extends Entity> void register(EntityType<T> type, SpawnPredicate<T> rule) { RULES.put(type, rule); }
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean m_217074_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) { SpawnPredicate<T> rule = (SpawnPredicate<T>) RULES.get(type); return rule == null || rule.test(type, level, reason, pos, random); }
    private SpawnPlacements() {}
}
