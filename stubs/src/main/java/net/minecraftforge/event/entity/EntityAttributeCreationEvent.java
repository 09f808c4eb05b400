// Stand-in for Forge's EntityAttributeCreationEvent: mod-bus event where mods give their entity types' attributes.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class EntityAttributeCreationEvent extends Event implements IModBusEvent {
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        if (DefaultAttributes.m_22297_(type) != null) throw new IllegalStateException("Duplicate DefaultAttributes entry: " + type);
        // The entry goes straight into DefaultAttributes here, whereas Forge keeps it in the event
        // and merges it after posting.
        DefaultAttributes.put(type, supplier);
    }
}
