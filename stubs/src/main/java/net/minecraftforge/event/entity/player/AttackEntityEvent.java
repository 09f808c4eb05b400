// Stand-in for Forge's AttackEntityEvent: posted when a player attacks an entity; canceling it stops the attack.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class AttackEntityEvent extends Event {
    private final Player player;

    public AttackEntityEvent(Player player, Entity target) { this.player = player; }
    public Player getEntity() { return player; }
}
