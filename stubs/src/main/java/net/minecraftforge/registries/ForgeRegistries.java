// Stand-in for Forge's ForgeRegistries: the Forge faces of the vanilla registries mti uses.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Only these twelve registries exist here, far fewer than Forge's ForgeRegistries offers. Keys
 * also lacks entries Forge has, such as ones for blocks and sound events, so BLOCKS and
 * SOUND_EVENTS take vanilla keys instead.
 */
public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = BuiltInRegistries.registry(Registries.f_256747_);
    public static final IForgeRegistry<Item> ITEMS = BuiltInRegistries.registry(Keys.ITEMS);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = BuiltInRegistries.registry(Registries.f_256840_);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = BuiltInRegistries.registry(Keys.MOB_EFFECTS);
    public static final IForgeRegistry<Potion> POTIONS = BuiltInRegistries.registry(Keys.POTIONS);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = BuiltInRegistries.registry(Keys.PARTICLE_TYPES);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = BuiltInRegistries.registry(Keys.ENTITY_TYPES);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = BuiltInRegistries.registry(Keys.ENCHANTMENTS);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = BuiltInRegistries.registry(Keys.BLOCK_ENTITY_TYPES);
    public static final IForgeRegistry<PoiType> POI_TYPES = BuiltInRegistries.registry(Keys.POI_TYPES);
    public static final IForgeRegistry<MemoryModuleType<?>> MEMORY_MODULE_TYPES = BuiltInRegistries.registry(Keys.MEMORY_MODULE_TYPES);
    public static final IForgeRegistry<SensorType<?>> SENSOR_TYPES = BuiltInRegistries.registry(Keys.SENSOR_TYPES);

    public static final class Keys {
        public static final ResourceKey<Registry<Item>> ITEMS = key("item");
        public static final ResourceKey<Registry<MobEffect>> MOB_EFFECTS = key("mob_effect");
        public static final ResourceKey<Registry<Potion>> POTIONS = key("potion");
        public static final ResourceKey<Registry<ParticleType<?>>> PARTICLE_TYPES = key("particle_type");
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = key("entity_type");
        public static final ResourceKey<Registry<Enchantment>> ENCHANTMENTS = key("enchantment");
        public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = key("block_entity_type");
        public static final ResourceKey<Registry<PoiType>> POI_TYPES = key("point_of_interest_type");
        public static final ResourceKey<Registry<MemoryModuleType<?>>> MEMORY_MODULE_TYPES = key("memory_module_type");
        public static final ResourceKey<Registry<SensorType<?>>> SENSOR_TYPES = key("sensor_type");
        private static <T> ResourceKey<Registry<T>> key(String name) { return ResourceKey.m_135788_(new ResourceLocation(name)); }
    }

    private ForgeRegistries() {}
}
