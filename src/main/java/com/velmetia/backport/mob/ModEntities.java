/*
 * Declares four entity types in a deferred register under the minecraft namespace: two monsters
 * and two projectiles. Their ids become minecraft:bogged, minecraft:breeze and so on. Each builder
 * lambda runs only when the register fires after being attached to a bus.
 */
package com.velmetia.backport.mob;

import com.velmetia.backport.mob.entity.BoggedEntity;
import com.velmetia.backport.mob.entity.breeze.BreezeEntity;
import com.velmetia.backport.mob.entity.projectile.BreezeWindChargeEntity;
import com.velmetia.backport.mob.entity.projectile.WindChargeEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
	public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MobContent.NAMESPACE);

	/**
	 * The string passed to m_20712_ repeats the registry path; keep the two equal when renaming an
	 * entry.
	 */
	public static final RegistryObject<EntityType<BoggedEntity>> BOGGED = ENTITIES.register("bogged",
			() -> EntityType.Builder.m_20704_(BoggedEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F).m_20702_(10).m_20712_("bogged"));

	public static final RegistryObject<EntityType<BreezeEntity>> BREEZE = ENTITIES.register("breeze",
			() -> EntityType.Builder.m_20704_(BreezeEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.77F).m_20702_(10).m_20712_("breeze"));
	/**
	 * Both projectile types use identical builder arguments and differ only in constructor and
	 * name.
	 */
	public static final RegistryObject<EntityType<BreezeWindChargeEntity>> BREEZE_WIND_CHARGE = ENTITIES.register("breeze_wind_charge",
			() -> EntityType.Builder.<BreezeWindChargeEntity>m_20704_(BreezeWindChargeEntity::new, MobCategory.MISC).m_20699_(0.3125F, 0.3125F).m_20702_(4).m_20712_("breeze_wind_charge"));
	public static final RegistryObject<EntityType<WindChargeEntity>> WIND_CHARGE = ENTITIES.register("wind_charge",
			() -> EntityType.Builder.m_20704_(WindChargeEntity::new, MobCategory.MISC).m_20699_(0.3125F, 0.3125F).m_20702_(4).m_20712_("wind_charge"));

}
