// Stand-in for Minecraft 1.20.1's LootContext: the params and random source of one roll.
package net.minecraft.world.level.storage.loot;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
    private final LootParams params;
    private final RandomSource random;

    public LootContext(LootParams params, RandomSource random) { this.params = params; this.random = random; }

    public RandomSource getRandom() { return random; }
    public ServerLevel getLevel() { return params.getLevel(); }
    @Nullable public <T> T getParamOrNull(LootContextParam<T> param) { return params.getParamOrNull(param); }
}
