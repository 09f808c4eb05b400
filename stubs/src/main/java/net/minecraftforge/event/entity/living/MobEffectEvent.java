// Stand-in for Forge's MobEffectEvent: only what mti calls; posted on MinecraftForge.EVENT_BUS by whoever adds an effect.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public abstract class MobEffectEvent extends Event {
    private final LivingEntity entity;
    protected final MobEffectInstance effectInstance;

    protected MobEffectEvent(LivingEntity entity, MobEffectInstance effectInstance) { this.entity = entity; this.effectInstance = effectInstance; }
    public LivingEntity getEntity() { return entity; }
    public MobEffectInstance getEffectInstance() { return effectInstance; }

    // After an effect is added; old is the instance it replaced or merged into, null when the entity had none.
    public static class Added extends MobEffectEvent {
        private final MobEffectInstance oldEffectInstance;

        public Added(LivingEntity entity, MobEffectInstance oldEffectInstance, MobEffectInstance newEffectInstance) { super(entity, newEffectInstance); this.oldEffectInstance = oldEffectInstance; }
        public MobEffectInstance getOldEffectInstance() { return oldEffectInstance; }
    }

    // Asks whether an effect may be added; a DENY result keeps it off.
    public static class Applicable extends MobEffectEvent { public Applicable(LivingEntity entity, MobEffectInstance effectInstance) { super(entity, effectInstance); } }
}
