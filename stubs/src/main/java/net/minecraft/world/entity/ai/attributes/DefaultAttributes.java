// Stand-in for Minecraft 1.20.1's DefaultAttributes: each entity type's attributes, as EntityAttributeCreationEvent put them.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    @Nullable public static AttributeSupplier m_22297_(EntityType<?> type) { return SUPPLIERS.get(type); }
    // Stand-in helper: what Forge does with an entry of EntityAttributeCreationEvent.
    public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
}
