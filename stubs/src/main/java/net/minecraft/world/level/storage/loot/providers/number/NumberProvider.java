// Stand-in for Minecraft 1.20.1's NumberProvider: a number drawn for a loot roll; constant and uniform ones are read.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootContextUser;

public interface NumberProvider extends LootContextUser {
    float m_142688_(LootContext ctx);
    default int m_142683_(LootContext ctx) { return Math.round(m_142688_(ctx)); }

    record Constant(float value) implements NumberProvider {
        @Override public float m_142688_(LootContext ctx) { return value; }
    }
    record Uniform(NumberProvider min, NumberProvider max) implements NumberProvider {
        /**
         * When min exceeds max, Minecraft returns min; this stub returns a value between max and
         * min.
         */
        @Override public float m_142688_(LootContext ctx) { float lo = min.m_142688_(ctx); return lo + ctx.getRandom().m_188501_() * (max.m_142688_(ctx) - lo); }
        @Override public int m_142683_(LootContext ctx) { int lo = min.m_142683_(ctx), hi = max.m_142683_(ctx); return hi <= lo ? lo : lo + ctx.getRandom().m_188503_(hi - lo + 1); }
    }
}
