// Stand-in for Minecraft 1.20.1's LootItemCondition: a test on a loot roll; random_chance is the one the stand-in reads.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootContextUser;

public interface LootItemCondition extends LootContextUser, Predicate<LootContext> {
    record RandomChance(float chance) implements LootItemCondition {
        @Override public boolean test(LootContext ctx) { return ctx.getRandom().m_188501_() < chance; }
    }
}
