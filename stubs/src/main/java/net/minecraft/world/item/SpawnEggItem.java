// Stand-in for Minecraft 1.20.1's SpawnEggItem: the entity type an egg spawns, overridable by its EntityTag.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class SpawnEggItem extends Item {
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Properties properties) { super(properties); defaultType = type; }

    public EntityType<?> m_43228_(@Nullable CompoundTag tag) {
        return tag != null && tag.m_128425_("EntityTag", 10) ? EntityType.m_20637_(tag.m_128469_("EntityTag")).orElse(defaultType) : defaultType;
    }
}
