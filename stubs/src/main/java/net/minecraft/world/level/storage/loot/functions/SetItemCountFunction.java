// Stand-in for Minecraft 1.20.1's SetItemCountFunction (minecraft:set_count): sets or adds to a stack's count.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction extends LootItemConditionalFunction {
    public static final LootItemFunctionType TYPE = Registry.m_122961_(BuiltInRegistries.registry(Registries.f_257015_), "set_count", new LootItemFunctionType(new Serializer()));
    private final NumberProvider count;
    private final boolean add;

    SetItemCountFunction(LootItemCondition[] conditions, NumberProvider count, boolean add) { super(conditions); this.count = count; this.add = add; }

    @Override public LootItemFunctionType m_7162_() { return TYPE; }
    @Override protected ItemStack m_7372_(ItemStack stack, LootContext ctx) { stack.m_41764_(Math.max(0, Math.min((add ? stack.m_41613_() : 0) + count.m_142683_(ctx), stack.m_41741_()))); return stack; }

    public static class Serializer extends LootItemConditionalFunction.Serializer<SetItemCountFunction> {
        @Override public void m_6170_(JsonObject json, SetItemCountFunction f, JsonSerializationContext context) { super.m_6170_(json, f, context); json.add("count", context.serialize(f.count)); json.addProperty("add", f.add); }
        @Override public SetItemCountFunction m_6821_(JsonObject json, JsonDeserializationContext context, LootItemCondition[] conditions) {
            // A missing count gives a null provider here; Minecraft rejects such JSON when reading
            // it.
            return new SetItemCountFunction(conditions, context.deserialize(json.get("count"), NumberProvider.class), json.has("add") && json.get("add").getAsBoolean());
        }
    }
}
