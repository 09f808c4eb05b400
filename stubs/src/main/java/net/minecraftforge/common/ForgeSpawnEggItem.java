// Stand-in for Forge's ForgeSpawnEggItem: a spawn egg whose entity type is supplied later (a deferred register's entry).
package net.minecraftforge.common;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.SpawnEggItem;

public class ForgeSpawnEggItem extends SpawnEggItem {
    private final Supplier<? extends EntityType<? extends Mob>> typeSupplier;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties props) { super(null, backgroundColor, highlightColor, props); typeSupplier = type; }

    @Override public EntityType<?> m_43228_(@Nullable CompoundTag tag) { EntityType<?> type = super.m_43228_(tag); return type != null ? type : typeSupplier.get(); }
}
