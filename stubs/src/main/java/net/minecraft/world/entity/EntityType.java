// Stand-in for Minecraft 1.20.1's EntityType: a factory with category and size, registered by id; the vanilla types the stand-in itself makes.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.projectile.SpectralArrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = vanilla("player", (t, l) -> new Player(l), MobCategory.MISC, 0.6f, 1.8f);
    public static final EntityType<ItemEntity> ITEM = vanilla("item", ItemEntity::new, MobCategory.MISC, 0.25f, 0.25f);
    public static final EntityType<Arrow> ARROW = vanilla("arrow", Arrow::new, MobCategory.MISC, 0.5f, 0.5f);
    public static final EntityType<SpectralArrow> SPECTRAL_ARROW = vanilla("spectral_arrow", SpectralArrow::new, MobCategory.MISC, 0.5f, 0.5f);
    public static final EntityType<ThrownPotion> POTION = vanilla("potion", ThrownPotion::new, MobCategory.MISC, 0.25f, 0.25f);
    public static final EntityType<SmallFireball> SMALL_FIREBALL = vanilla("small_fireball", SmallFireball::new, MobCategory.MISC, 0.3125f, 0.3125f);
    // End crystal and fireball: only compared against, so nothing makes them here.
    public static final EntityType<?> f_20564_ = vanilla("end_crystal", (t, l) -> null, MobCategory.MISC, 2f, 2f);
    public static final EntityType<?> f_20463_ = vanilla("fireball", (t, l) -> null, MobCategory.MISC, 1f, 1f);
    public static final EntityType<net.minecraft.world.entity.monster.Slime> f_20526_ = vanilla("slime", net.minecraft.world.entity.monster.Slime::new, MobCategory.MONSTER, 2.04f, 2.04f);
    public static final EntityType<net.minecraft.world.entity.monster.Silverfish> f_20523_ = vanilla("silverfish", net.minecraft.world.entity.monster.Silverfish::new, MobCategory.MONSTER, 0.4f, 0.3f);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final int clientTrackingRange;
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, int clientTrackingRange) {
        this.factory = factory; this.category = category; this.width = width; this.height = height; this.clientTrackingRange = clientTrackingRange;
    }

    // Registers a vanilla type of the stand-in under minecraft:<id>.
    public static <T extends Entity> EntityType<T> vanilla(String id, EntityFactory<T> factory, MobCategory category, float w, float h) {
        // Every type here gets tracking range 8; Minecraft's vanilla types differ, such as 32 for
        // players and 4 for arrows.
        return Registry.m_122965_(registry(), new ResourceLocation(id), new EntityType<>(factory, category, w, h, 8));
    }
    @SuppressWarnings("unchecked")
    private static Registry<EntityType<?>> registry() { return (Registry<EntityType<?>>) ForgeRegistries.ENTITY_TYPES; }
    public static void bootstrap() {
        // All six share one 0.6 by 1.95 size here; in Minecraft skeletons and strays are 1.99 tall
        // and spiders 1.4 by 0.9.
        for (String mob : new String[] {"zombie", "husk", "skeleton", "stray", "spider", "cave_spider"})
            SpawnPlacements.register(vanilla(mob, (t, l) -> new Monster(t, l) {}, MobCategory.MONSTER, 0.6f, 1.95f), Monster::m_219013_);
    }

    @Nullable public static ResourceLocation m_20613_(EntityType<?> type) { return ForgeRegistries.ENTITY_TYPES.getKey(type); }
    public static Optional<EntityType<?>> m_20637_(CompoundTag tag) { return Optional.ofNullable(ResourceLocation.m_135820_(tag.m_128461_("id"))).map(ForgeRegistries.ENTITY_TYPES::getValue); }

    // Makes the entity the tag names, loads it from the tag and passes it through the function (passengers are not kept).
    @Nullable public static Entity m_20645_(CompoundTag tag, Level level, Function<Entity, Entity> then) {
        return m_20637_(tag).map(type -> type.m_20615_(level)).map(e -> { e.m_20258_(tag); return then.apply(e); }).orElse(null);
    }

    @Nullable public T m_20615_(Level level) { return factory.create(this, level); }
    public float m_20678_() { return width; }
    public EntityDimensions m_20680_() { return new EntityDimensions(width, height); }
    public float m_20679_() { return height; }
    public AABB m_20585_(double x, double y, double z) { float w = width / 2; return new AABB(x - w, y, z - w, x + w, y + height, z + w); }
    public String m_20675_() {
        // An unregistered type gives "entity.unregistered" here; Minecraft's
        // Util.makeDescriptionId gives "entity.unregistered_sadface".
        if (descriptionId == null) { ResourceLocation id = m_20613_(this); descriptionId = id == null ? "entity.unregistered" : "entity." + id.m_135827_() + "." + id.m_135815_().replace('/', '.'); }
        return descriptionId;
    }
    @Override public String toString() { return "EntityType[" + m_20613_(this) + "]"; }

    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f, height = 1.8f;
        private int clientTrackingRange = 5;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> m_20702_(int range) { clientTrackingRange = range; return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, width, height, clientTrackingRange); }
    }
}
