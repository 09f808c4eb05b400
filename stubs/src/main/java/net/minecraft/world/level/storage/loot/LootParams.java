// Stand-in for Minecraft 1.20.1's LootParams: the level and the parameters loot is rolled with.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;

    private LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params) { this.level = level; this.params = params; }

    public ServerLevel getLevel() { return level; }
    @SuppressWarnings("unchecked") @Nullable public <T> T getParamOrNull(LootContextParam<T> param) { return (T) params.get(param); }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) { this.level = level; }

        public <T> Builder m_287286_(LootContextParam<T> param, T value) { params.put(param, value); return this; }
        public <T> Builder m_287289_(LootContextParam<T> param, @Nullable T value) { if (value == null) params.remove(param); else params.put(param, value); return this; }
        public LootParams m_287235_(LootContextParamSet set) {
            // Only missing required parameters fail here; the game also rejects any parameter the
            // set does not allow.
            for (LootContextParam<?> p : set.required()) if (!params.containsKey(p)) throw new IllegalArgumentException("Missing required parameter " + p.name() + " for " + set.name());
            return new LootParams(level, Map.copyOf(params));
        }
    }
}
