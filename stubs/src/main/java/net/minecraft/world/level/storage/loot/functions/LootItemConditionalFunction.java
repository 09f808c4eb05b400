// Stand-in for Minecraft 1.20.1's LootItemConditionalFunction: a loot function that runs when its conditions pass.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootItemConditionalFunction implements LootItemFunction {
    protected final LootItemCondition[] f_80676_;

    protected LootItemConditionalFunction(LootItemCondition[] conditions) { f_80676_ = conditions; }

    @Override public final ItemStack apply(ItemStack stack, LootContext ctx) {
        for (LootItemCondition c : f_80676_) if (!c.test(ctx)) return stack;
        return m_7372_(stack, ctx);
    }
    protected abstract ItemStack m_7372_(ItemStack stack, LootContext ctx);

    public abstract static class Serializer<T extends LootItemConditionalFunction> implements net.minecraft.world.level.storage.loot.Serializer<T> {
        @Override public void m_6170_(JsonObject json, T function, JsonSerializationContext context) { if (function.f_80676_.length > 0) json.add("conditions", context.serialize(function.f_80676_)); }
        @Override public final T m_7561_(JsonObject json, JsonDeserializationContext context) {
            return m_6821_(json, context, json.has("conditions") ? context.deserialize(json.get("conditions"), LootItemCondition[].class) : new LootItemCondition[0]);
        }
        public abstract T m_6821_(JsonObject json, JsonDeserializationContext context, LootItemCondition[] conditions);
    }
}
