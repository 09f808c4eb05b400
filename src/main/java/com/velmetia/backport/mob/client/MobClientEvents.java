/*
 * Registers client-side model layers, entity renderers and particle providers on the mod event
 * bus. Each handler returns at once when BackportContent.ACTIVE is false, so nothing from this
 * class is registered then. The layer handler pairs every location the renderers' constructors
 * look up with a geometry builder. Those constructors depend on these pairings to find their
 * models.
 */
package com.velmetia.backport.mob.client;

import com.velmetia.backport.BackportContent;
import com.velmetia.backport.mob.ModEntities;
import com.velmetia.backport.mob.ModParticles;
import com.velmetia.backport.mob.client.particle.GustParticle;
import com.velmetia.backport.mob.client.particle.GustSeedParticle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mti", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class MobClientEvents {
    @SubscribeEvent
    public static void layers(EntityRenderersEvent.RegisterLayerDefinitions e) {
        if (!BackportContent.ACTIVE) {
            return;
        }
        e.registerLayerDefinition(BoggedRenderer.BOGGED_LAYER, BoggedModel::m_170942_);
        e.registerLayerDefinition(BoggedClothingLayer.BOGGED_OUTER_LAYER, BoggedClothingLayer::createOuterLayer);
        // Same builder at two sizes: 32 by 32 for the body model and 128 by 128 for the separate
        // wind model used by BreezeWindLayer.
        e.registerLayerDefinition(BreezeRenderer.BREEZE_LAYER, () -> BreezeModel.createBodyLayer(32, 32));
        e.registerLayerDefinition(BreezeRenderer.BREEZE_WIND_LAYER, () -> BreezeModel.createBodyLayer(128, 128));
        e.registerLayerDefinition(WindChargeRenderer.WIND_CHARGE_LAYER, WindChargeModel::createBodyLayer);
        // Both squid locations use the same builder, so they share geometry and differ only in
        // location.
        e.registerLayerDefinition(BabySquidModelLayer.SQUID_BABY, BabySquidModelLayer::createBodyLayer);
        e.registerLayerDefinition(BabySquidModelLayer.GLOW_SQUID_BABY, BabySquidModelLayer::createBodyLayer);
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers e) {
        if (!BackportContent.ACTIVE) {
            return;
        }
        // Constructor references, so each renderer is created later with the event's context and
        // looks up the layers registered in the handler above.
        e.registerEntityRenderer(ModEntities.BOGGED.get(), BoggedRenderer::new);
        e.registerEntityRenderer(ModEntities.BREEZE.get(), BreezeRenderer::new);
        e.registerEntityRenderer(ModEntities.WIND_CHARGE.get(), WindChargeRenderer::new);
        // Both wind charge entity types use WindChargeRenderer, so they share its model and
        // texture.
        e.registerEntityRenderer(ModEntities.BREEZE_WIND_CHARGE.get(), WindChargeRenderer::new);
    }

    @SubscribeEvent
    public static void particles(RegisterParticleProvidersEvent e) {
        if (!BackportContent.ACTIVE) {
            return;
        }
        // The no-trail particle spawns nothing.
        e.registerSpecial(ModParticles.NO_TRAIL.get(), (SimpleParticleType t, ClientLevel level,
                double x, double y, double z, double xs, double ys, double zs) -> null);
        // Regular and small gusts use separate sprite-set provider classes from GustParticle.
        e.registerSpriteSet(ModParticles.GUST.get(), GustParticle.Provider::new);
        e.registerSpriteSet(ModParticles.SMALL_GUST.get(), GustParticle.SmallProvider::new);
        // The large and small emitters differ only in the arguments passed to
        // GustSeedParticle.Provider.
        e.registerSpecial(ModParticles.GUST_EMITTER_LARGE.get(), new GustSeedParticle.Provider(3.0, 7, 0));
        e.registerSpecial(ModParticles.GUST_EMITTER_SMALL.get(), new GustSeedParticle.Provider(1.0, 3, 2));
    }
}
