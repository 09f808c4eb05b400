/*
 * Registers the ominous item spawner entity type under the minecraft namespace. Its id is
 * minecraft:ominous_item_spawner.
 */
package com.velmetia;

import com.velmetia.entity.OminousItemSpawner;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Entity Type registrations for MTI entities. */
public final class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "minecraft");

    /**
     * Built lazily from the entity's constructor in the MISC category with a 0.25 by 0.25 size.
     * The final call gets the full id string, which matches the registered name.
     */
    public static final RegistryObject<EntityType<OminousItemSpawner>> OMINOUS_ITEM_SPAWNER = ENTITIES.register(
            "ominous_item_spawner",
            () -> EntityType.Builder.<OminousItemSpawner>m_20704_(OminousItemSpawner::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f)
                    .m_20702_(8)
                    .m_20712_("minecraft:ominous_item_spawner"));

    private ModEntities() {}
}
