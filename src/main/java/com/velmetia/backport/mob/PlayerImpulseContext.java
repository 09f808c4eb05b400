/*
 * Tracks, per server player, where they were last pushed by an explosion or mace smash and whether
 * the next fall should be softened. The hit methods fill a Context. The player tick counts down a
 * grace window and fires the fall trigger once per fall. The fall event limits the counted
 * distance to the height below the impact point. Contexts live in a WeakHashMap, so an entry does
 * not keep its player reachable.
 */
package com.velmetia.backport.mob;

import com.velmetia.backport.mob.entity.projectile.WindChargeEntity;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class PlayerImpulseContext {
    /**
     * Ticks after a hit during which short landings keep the context instead of clearing it.
     */
    private static final int GRACE_TICKS = 40;
    private static final class Context {
        Vec3 impactPos; boolean ignoreFallDamage; int graceTime; Entity explosionCause; boolean falling;
    }

    private static final Map<ServerPlayer, Context> CONTEXTS = new WeakHashMap<>();

    private PlayerImpulseContext() {}

    private static Context get(ServerPlayer player) {
        return CONTEXTS.computeIfAbsent(player, (ignored) -> new Context());
    }

    /**
     * Only a wind charge cause turns softening on; any other cause turns it off and zeroes the
     * grace time, so onFall ignores that fall.
     */
    public static void onExplosionHit(ServerPlayer player, Entity cause) {
        var c = get(player); c.impactPos = player.m_20182_(); c.explosionCause = cause; setIgnoreFallDamage(c, cause instanceof WindChargeEntity);
    }

    public static void onMaceSmash(ServerPlayer player) {
        // Keeps the stored point only if softening is on and its f_82480_ is at most the player's
        // m_20186_(); otherwise the current position replaces it. explosionCause is left
        // unchanged.
        var c = get(player); var keep = c.ignoreFallDamage && c.impactPos != null && c.impactPos.f_82480_ <= player.m_20186_(); c.impactPos = keep ? c.impactPos : player.m_20182_(); setIgnoreFallDamage(c, true);
    }
    private static void setIgnoreFallDamage(Context c, boolean ignore) {
        c.ignoreFallDamage = ignore; c.graceTime = ignore ? GRACE_TICKS : 0;
    }
    private static void reset(Context c) {
        c.graceTime = 0; c.explosionCause = null; c.impactPos = null; c.ignoreFallDamage = false;
    }

    public static Vec3 windChargeImpactPos(ServerPlayer player) {
        var c = CONTEXTS.get(player); return c != null && c.impactPos != null && c.explosionCause instanceof WindChargeEntity ? c.impactPos : null;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        var c = CONTEXTS.get(player); if (c == null) return;
        if (c.graceTime > 0) c.graceTime--;
        // The falling flag makes the trigger fire once, when f_19789_ first turns positive, and
        // re-arms only after it drops to zero.
        if (player.f_19789_ > 0 && !c.falling) {
            c.falling = true;
            var impact = windChargeImpactPos(player);
            if (impact != null && impact.f_82480_ <= player.m_20186_()) ModCriteriaTriggers.FALL_AFTER_EXPLOSION.m_186165_(player, impact);
        } else if (player.f_19789_ <= 0) {
            c.falling = false;
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.m_150110_().f_35936_) return;
        var c = CONTEXTS.get(player); if (c == null || c.impactPos == null || !c.ignoreFallDamage) return;
        // Only the height fallen below the impact position counts toward fall damage
        var counted = Math.min(event.getDistance(), c.impactPos.f_82480_ - player.m_20186_());
        // For example, a distance of 10 with an impact point 6 above the player counts 6, which is
        // over 3 and clears the context; a count of 2 keeps it while grace remains.
        if (counted <= 0) { reset(c); event.setDistance(0f); event.setDamageMultiplier(0f); return; }
        event.setDistance((float) counted);
        if (c.graceTime == 0 || counted > 3) reset(c);
    }
}
