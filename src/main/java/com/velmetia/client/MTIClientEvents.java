/*
 * Wires the mod's client-only pieces into Forge during mod loading. The annotation subscribes the
 * static handlers below to the mod event bus, on the client distribution only, and Forge calls
 * each one with its event. Setup registers a config screen factory. The renderer event binds block
 * entity and entity types to their renderer constructors, and the particle event binds each
 * particle type to a provider.
 */
package com.velmetia.client;

import com.velmetia.ModBlockEntities;
import com.velmetia.ModEntities;
import com.velmetia.ModParticles;
import com.velmetia.client.config.MTIConfigScreen;
import com.velmetia.copper.CopperBlocks;
import com.velmetia.copper.ShelfBlocks;
import com.velmetia.copper.ShelfRenderer;

import net.minecraft.client.particle.SpellParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "mti", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class MTIClientEvents {
    /**
     * Private constructor, because the class holds only static event handlers.
     */
    private MTIClientEvents() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // The supplier gives Forge a factory that builds a new MTIConfigScreen with the calling
        // screen as its parent; the Minecraft argument is ignored.
        ModLoadingContext.get().registerExtensionPoint(
                ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new MTIConfigScreen(parent))
        );
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Renderers are passed as constructor references, so each one is built by the event from
        // the context it receives.
        event.registerBlockEntityRenderer(ModBlockEntities.VAULT.get(), VaultRenderer::new);
        // register trial spawner renderer
        event.registerBlockEntityRenderer(ModBlockEntities.TRIAL_SPAWNER.get(), TrialSpawnerRenderer::new);
        // register shelf renderer, unless Copper Age Backport replaces the copper content
        if (CopperBlocks.ACTIVE) event.registerBlockEntityRenderer(ShelfBlocks.SHELF_BLOCK_ENTITY.get(), ShelfRenderer::new);
        // register ominous item spawner renderer
        event.registerEntityRenderer(ModEntities.OMINOUS_ITEM_SPAWNER.get(), OminousItemSpawnerRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterParticles(RegisterParticleProvidersEvent event) {
        // Both detection particle types share one provider class and differ only in the sprite set
        // the event supplies for each type.
        event.registerSpriteSet(ModParticles.TRIAL_SPAWNER_DETECTED_PLAYER.get(), TrialSpawnerDetectionParticle.Provider::new);
        event.registerSpriteSet(ModParticles.TRIAL_SPAWNER_DETECTED_PLAYER_OMINOUS.get(), TrialSpawnerDetectionParticle.Provider::new);
        // Trial and raid omen particles reuse the vanilla SpellParticle provider instead of a
        // custom particle class.
        event.registerSpriteSet(ModParticles.TRIAL_OMEN.get(), SpellParticle.Provider::new);
        event.registerSpriteSet(ModParticles.RAID_OMEN.get(), SpellParticle.Provider::new);
        event.registerSpriteSet(ModParticles.VAULT_CONNECTION.get(), VaultConnectionParticle.Provider::new);
        event.registerSpriteSet(ModParticles.OMINOUS_SPAWNING.get(), FlyStraightTowardsParticle.OminousSpawnProvider::new);
    }
}
