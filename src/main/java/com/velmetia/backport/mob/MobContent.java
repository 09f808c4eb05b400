/*
 * Connects the mob backport to the given bus when the backport is active. It loads the advancement
 * trigger and attaches the entity, item, sound, particle and Breeze memory and sensor registers.
 * It adds listeners for entity attributes and dispenser behavior, sets up networking, and puts
 * three classes' static handlers on the Forge game bus.
 */
package com.velmetia.backport.mob;

import com.velmetia.backport.BackportContent;
import com.velmetia.backport.mob.entity.BoggedEntity;
import com.velmetia.backport.mob.entity.BreezeEvents;
import com.velmetia.backport.mob.entity.breeze.BreezeAi;
import com.velmetia.backport.mob.entity.breeze.BreezeEntity;
import com.velmetia.backport.mob.entity.projectile.WindChargeDispenseBehavior;
import com.velmetia.backport.mob.entity.projectile.WindChargeEvents;
import com.velmetia.backport.mob.network.ModNetworking;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public final class MobContent {
    public static final String MODID = "mti";
    /**
     * Every register here uses NAMESPACE, so its ids fall under minecraft rather than MODID.
     */
    public static final String NAMESPACE = "minecraft";

    public static void register(IEventBus bus) {
        // When inactive, nothing below runs, so no entry or listener exists.
        if (!BackportContent.ACTIVE) return;
        // The call loads the class, which registers its trigger in a static initializer.
        ModCriteriaTriggers.bootstrap();
        ModEntities.ENTITIES.register(bus);
        ModItems.ITEMS.register(bus);
        ModSounds.SOUNDS.register(bus);
        ModParticles.PARTICLE_TYPES.register(bus);
        BreezeAi.MEMORY_MODULE_TYPES.register(bus);
        BreezeAi.SENSOR_TYPE_REGISTRY.register(bus);
        bus.addListener(MobContent::attributes);
        bus.addListener(WindChargeDispenseBehavior::register);
        ModNetworking.register();
        MinecraftForge.EVENT_BUS.register(BreezeEvents.class);
        MinecraftForge.EVENT_BUS.register(WindChargeEvents.class);
        MinecraftForge.EVENT_BUS.register(PlayerImpulseContext.class);
    }

    private static void attributes(EntityAttributeCreationEvent e) {
        e.put(ModEntities.BREEZE.get(), BreezeEntity.createAttributes().m_22265_());
        e.put(ModEntities.BOGGED.get(), BoggedEntity.m_32166_().m_22265_());
    }
}
