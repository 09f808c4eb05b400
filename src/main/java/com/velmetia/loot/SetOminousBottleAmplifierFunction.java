/*
 * Loot function that takes a number from a provider each time it runs and writes it as the
 * amplifier of the produced stack through OminousBottleItem.setAmplifier. The nested Serializer
 * writes the provider under the JSON key "amplifier" after the inherited condition data and reads
 * it back from that key. Reading it back is the only way to build an instance, since the
 * constructor is private.
 */
package com.velmetia.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.velmetia.ModLootFunctions;
import com.velmetia.item.OminousBottleItem;

import java.util.Set;

import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Loot function that stamps an amplifier onto an Ominous Bottle drop.
 * The amplifier comes from a number provider and is written through
 * {@link com.velmetia.item.OminousBottleItem#setAmplifier}.
 */
public final class SetOminousBottleAmplifierFunction extends LootItemConditionalFunction {

    /**
     * Evaluated again on every run, so a provider with randomness can give each drop its own
     * amplifier.
     */
    private final NumberProvider amplifier;

    private SetOminousBottleAmplifierFunction(LootItemCondition[] conditions, NumberProvider amplifier) {
        super(conditions);
        this.amplifier = amplifier;
    }

    @Override
    public LootItemFunctionType m_7162_() {
        return ModLootFunctions.SET_OMINOUS_BOTTLE_AMPLIFIER.get();
    }

    @Override
    public Set<LootContextParam<?>> m_6231_() {
        // Declares exactly the context parameters the provider needs, because the provider is the
        // only thing here evaluated against the loot context.
        return this.amplifier.m_6231_();
    }

    @Override
    protected ItemStack m_7372_(ItemStack stack, LootContext ctx) {
        // The provider is evaluated with the current context and the value goes to setAmplifier
        // with the stack; whatever that call returns becomes the result.
        return OminousBottleItem.setAmplifier(stack, amplifier.m_142683_(ctx));
    }

    public static final class Serializer
            extends LootItemConditionalFunction.Serializer<SetOminousBottleAmplifierFunction> {

        @Override
        public void m_6170_(JsonObject json, SetOminousBottleAmplifierFunction function,
                JsonSerializationContext context) {
            super.m_6170_(json, function, context);
            json.add("amplifier", context.serialize(function.amplifier));
        }

        @Override
        public SetOminousBottleAmplifierFunction m_6821_(JsonObject json,
                JsonDeserializationContext context, LootItemCondition[] conditions) {
            return new SetOminousBottleAmplifierFunction(
                    conditions,
                    GsonHelper.m_13836_(json, "amplifier", context, NumberProvider.class));
        }
    }
}
