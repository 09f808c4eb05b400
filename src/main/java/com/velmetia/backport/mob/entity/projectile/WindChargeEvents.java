/*
 * Spares a player the fall damage of a launch by his own wind charge when the burst pushed him in
 * legacy knockback mode, where AbstractWindChargeEntity records the launch here instead of in
 * PlayerImpulseContext. The next fall counts only the height fallen below the burst centre; a
 * launch that ends without a fall is forgotten once the player has stood on the ground a second.
 */
package com.velmetia.backport.mob.entity.projectile;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class WindChargeEvents {
	private static final int GROUND_TICKS = 20;

	private static final class Launch {
		final Vec3 center;
		int groundTicks;

		Launch(Vec3 center) {
			this.center = center;
		}
	}

	private static final Map<ServerPlayer, Launch> LAUNCHES = new WeakHashMap<>();

	private WindChargeEvents() {
	}

	public static void recordLaunch(ServerPlayer player, Vec3 center) {
		LAUNCHES.put(player, new Launch(center));
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
		Launch launch = LAUNCHES.get(player);
		if (launch == null) return;
		// Counts ticks on the ground in a row; a launch the player never left the ground from ends.
		launch.groundTicks = player.m_20096_() ? launch.groundTicks + 1 : 0;
		if (launch.groundTicks > GROUND_TICKS) LAUNCHES.remove(player);
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onFall(LivingFallEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) return;
		Launch launch = LAUNCHES.remove(player);
		if (launch == null) return;
		// Landing back at the height of the burst counts nothing; landing lower counts the rest.
		event.setDistance((float) Math.max(0.0, Math.min(event.getDistance(), launch.center.f_82480_ - player.m_20186_())));
	}
}
