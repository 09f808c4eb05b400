// Stand-in for Forge's CriticalHitEvent: posted on each player attack; ALLOW makes the hit critical, DENY not, DEFAULT keeps the game's judgement; a critical hit's damage is multiplied by the modifier.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class CriticalHitEvent extends Event {
    private final Player player;
    private final boolean vanillaCritical;
    private final float damageModifier;

    public CriticalHitEvent(Player player, Entity target, float damageModifier, boolean vanillaCritical) { this.player = player; this.damageModifier = damageModifier; this.vanillaCritical = vanillaCritical; }
    public Player getEntity() { return player; }
    public boolean isVanillaCritical() { return vanillaCritical; }
    public float getDamageModifier() { return damageModifier; }
}
