// Stand-in for Minecraft 1.20.1's LootTable: pools of weighted item/empty entries with functions, read from a loot table's JSON.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(List.of(), new LootItemFunction[0]);
    // Reads and writes the loot parts: number providers (constant, uniform), conditions (random_chance) and functions by their registered type.
    public static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(NumberProvider.class, (JsonDeserializer<NumberProvider>) (json, t, ctx) -> {
                if (json.isJsonPrimitive()) return new NumberProvider.Constant(json.getAsFloat());
                JsonObject o = json.getAsJsonObject();
                String type = o.has("type") ? new ResourceLocation(o.get("type").getAsString()).m_135815_() : "uniform";
                return switch (type) {
                    case "constant" -> new NumberProvider.Constant(o.get("value").getAsFloat());
                    case "uniform" -> new NumberProvider.Uniform(ctx.deserialize(o.get("min"), NumberProvider.class), ctx.deserialize(o.get("max"), NumberProvider.class));
                    // Binomial and score providers, which the game also reads, end here as unknown
                    // types.
                    default -> throw new JsonParseException("Unknown number provider type " + type);
                };
            })
            .registerTypeHierarchyAdapter(NumberProvider.class, (JsonSerializer<NumberProvider>) (n, t, ctx) -> {
                if (n instanceof NumberProvider.Constant c) return new JsonPrimitive(c.value());
                JsonObject o = new JsonObject();
                NumberProvider.Uniform u = (NumberProvider.Uniform) n;
                o.add("min", ctx.serialize(u.min(), NumberProvider.class)); o.add("max", ctx.serialize(u.max(), NumberProvider.class));
                return o;
            })
            .registerTypeHierarchyAdapter(LootItemCondition.class, (JsonDeserializer<LootItemCondition>) (json, t, ctx) -> {
                JsonObject o = json.getAsJsonObject();
                // Only random_chance is read; every other condition the game knows, such as
                // match_tool or killed_by_player, fails to parse here.
                if (!new ResourceLocation(o.get("condition").getAsString()).m_135815_().equals("random_chance")) throw new JsonParseException("Unknown loot condition " + o.get("condition"));
                return new LootItemCondition.RandomChance(o.get("chance").getAsFloat());
            })
            .registerTypeHierarchyAdapter(LootItemFunction.class, (JsonDeserializer<LootItemFunction>) (json, t, ctx) -> {
                JsonObject o = json.getAsJsonObject();
                ResourceLocation id = new ResourceLocation(o.get("function").getAsString());
                LootItemFunctionType type = BuiltInRegistries.registry(Registries.f_257015_).m_7745_(id);
                if (type == null) throw new JsonParseException("Unknown loot function " + id);
                return type.serializer().m_7561_(o, ctx);
            })
            .create();

    private final List<LootPool> pools;
    private final LootItemFunction[] functions;

    public LootTable(List<LootPool> pools, LootItemFunction[] functions) { this.pools = pools; this.functions = functions; }

    public static LootTable fromJson(JsonObject json) {
        List<LootPool> pools = new ArrayList<>();
        for (JsonElement p : json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray()) {
            JsonObject o = p.getAsJsonObject();
            List<LootPoolEntryContainer> entries = new ArrayList<>();
            for (JsonElement e : o.getAsJsonArray("entries")) {
                JsonObject eo = e.getAsJsonObject();
                String type = new ResourceLocation(eo.get("type").getAsString()).m_135815_();
                Item item = null;
                if (type.equals("item")) {
                    item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(eo.get("name").getAsString()));
                    if (item == null) throw new JsonParseException("Unknown item " + eo.get("name"));
                } else if (!type.equals("empty")) throw new JsonParseException("Unknown loot entry type " + type);
                // Weights are kept as written: the game adds quality times luck and clamps the
                // result at zero, and quality is not read here.
                entries.add(new LootPoolEntryContainer(item, eo.has("weight") ? eo.get("weight").getAsInt() : 1, conditions(eo), functions(eo)));
            }
            // Forge names each pool: its "name", else "main" for the first and "pool<n>" for the others.
            String name = o.has("name") ? o.get("name").getAsString() : pools.isEmpty() ? "main" : "pool" + pools.size();
            // A pool's bonus_rolls is not read, so luck never adds rolls as it does in the game.
            pools.add(new LootPool(name, GSON.fromJson(o.get("rolls"), NumberProvider.class), entries.toArray(LootPoolEntryContainer[]::new), conditions(o), functions(o)));
        }
        return new LootTable(pools, functions(json));
    }
    private static LootItemCondition[] conditions(JsonObject o) { return o.has("conditions") ? GSON.fromJson(o.get("conditions"), LootItemCondition[].class) : new LootItemCondition[0]; }
    private static LootItemFunction[] functions(JsonObject o) { return o.has("functions") ? GSON.fromJson(o.get("functions"), LootItemFunction[].class) : new LootItemFunction[0]; }

    @javax.annotation.Nullable public LootPool getPool(String name) { return pools.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null); }
    // Rolls with the level's random source; a non-zero seed gives a random source of its own.
    public List<ItemStack> m_287214_(LootParams params, long seed) { return roll(new LootContext(params, seed == 0L ? params.getLevel().m_213780_() : RandomSource.m_216335_(seed))); }
    public List<ItemStack> m_287195_(LootParams params) { return m_287214_(params, 0L); }

    private List<ItemStack> roll(LootContext ctx) {
        List<ItemStack> out = new ArrayList<>();
        for (LootPool pool : pools) {
            if (!passes(pool.conditions, ctx)) continue;
            for (int n = pool.rolls.m_142683_(ctx); n > 0; n--) {
                List<LootPoolEntryContainer> open = Arrays.stream(pool.entries).filter(e -> passes(e.conditions, ctx)).toList();
                int total = open.stream().mapToInt(e -> e.weight).sum();
                if (total <= 0) continue;
                // A draw is made even for a single open entry, which the game takes without
                // drawing, so the random sequence can differ.
                int pick = ctx.getRandom().m_188503_(total);
                LootPoolEntryContainer chosen = open.get(0);
                for (LootPoolEntryContainer e : open) if ((pick -= e.weight) < 0) { chosen = e; break; }
                if (chosen.item == null) continue;
                ItemStack stack = apply(apply(apply(new ItemStack(chosen.item), chosen.functions, ctx), pool.functions, ctx), functions, ctx);
                while (stack.m_41613_() > stack.m_41741_()) out.add(stack.m_41620_(stack.m_41741_()));
                if (!stack.m_41619_()) out.add(stack);
            }
        }
        return out;
    }
    private static boolean passes(LootItemCondition[] conditions, LootContext ctx) { for (LootItemCondition c : conditions) if (!c.test(ctx)) return false; return true; }
    private static ItemStack apply(ItemStack stack, LootItemFunction[] functions, LootContext ctx) { for (LootItemFunction f : functions) stack = f.apply(stack, ctx); return stack; }
}
