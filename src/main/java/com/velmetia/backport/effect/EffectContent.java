/*
 * Sets up the added effects and potions only when backport content is active. Both deferred
 * registers and the brewing setup listener go on the mod bus, and the static handlers of
 * PotionEffectEvents go on the Forge event bus.
 */
package com.velmetia.backport.effect;

import com.velmetia.backport.BackportContent;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * The added potion effects: registration, brewing recipes, and their event hooks.
 */
public final class EffectContent {
    private EffectContent() {}

    public static void register(IEventBus modBus) {
        if (!BackportContent.ACTIVE) {
            return;
        }
        ModEffects.MOB_EFFECTS.register(modBus);
        ModPotions.POTIONS.register(modBus);
        modBus.addListener(ModPotionBrewing::commonSetup);
        MinecraftForge.EVENT_BUS.register(PotionEffectEvents.class);
    }
}
