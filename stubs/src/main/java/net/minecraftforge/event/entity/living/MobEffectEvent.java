// Stand-in for Forge's MobEffectEvent: only what mti calls.
package net.minecraftforge.event.entity.living;

public class MobEffectEvent {
    public static class Added {}
}
