/*
 * Client-side registration on the mod bus; each handler returns early while CAB is installed,
 * because the particle and blocks were never registered then and CopperBlocks.get would fail.
 */
package com.velmetia.copper;

import net.minecraft.client.particle.FlameParticle;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/** Client-only wiring: particle provider + the one cutout render-layer override (waxed lightning rod). */
@SuppressWarnings("unused")
@Mod.EventBusSubscriber(modid = "mti", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class CopperClient {
	private CopperClient() {}

	@SubscribeEvent
	public static void onParticleProviders(RegisterParticleProvidersEvent event) {
		if (!CopperBlocks.ACTIVE) return;
		// Reuses FlameParticle's provider, so the copper flame behaves like a vanilla flame with
		// its own sprites.
		event.registerSpriteSet(CopperBlocks.COPPER_FIRE_FLAME, FlameParticle.Provider::new);
	}

	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		if (!CopperBlocks.ACTIVE) return;
		// enqueueWork runs this on the main thread once setup work is done, when the blocks are
		// registered and get resolves.
		event.enqueueWork(() -> ItemBlockRenderTypes.setRenderLayer(
				CopperBlocks.get(CopperBlocks.Family.LIGHTNING_ROD, WeatheringCopper.WeatherState.UNAFFECTED, true),
				RenderType.m_110463_()));
	}
}
