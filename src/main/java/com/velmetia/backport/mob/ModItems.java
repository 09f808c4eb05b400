/*
 * Registers the mob backport's items under the minecraft namespace: the wind charge, which a
 * player throws, the breeze rod, and spawn eggs for the bogged and the breeze. The eggs take
 * ModEntities' deferred entries, which are resolved only when an egg is used.
 */
package com.velmetia.backport.mob;

import com.velmetia.backport.mob.entity.projectile.WindChargeEntity;

import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MobContent.NAMESPACE);

    public static final RegistryObject<Item> WIND_CHARGE = ITEMS.register("wind_charge", () -> new WindChargeItem(new Item.Properties()));
    public static final RegistryObject<Item> BREEZE_ROD = ITEMS.register("breeze_rod", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> BOGGED_SPAWN_EGG = ITEMS.register("bogged_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.BOGGED, 0x8A9A6E, 0x3A4A2A, new Item.Properties()));
    public static final RegistryObject<Item> BREEZE_SPAWN_EGG = ITEMS.register("breeze_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.BREEZE, 0xB09CE0, 0x8C6FD8, new Item.Properties()));

    /**
     * Throws a wind charge the way the player looks, from eye height; the item then cools down
     * for half a second, and a survival player uses one up.
     */
    private static final class WindChargeItem extends Item {
        private static final int COOLDOWN_TICKS = 10;

        WindChargeItem(Properties properties) {
            super(properties);
        }

        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            ItemStack stack = player.m_21120_(hand);
            if (!level.f_46443_) {
                WindChargeEntity charge = WindChargeEntity.at(level, player, player.m_20185_(), player.m_146892_().f_82480_, player.m_20189_());
                charge.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
                level.m_7967_(charge);
            }
            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
            player.m_36246_(Stats.f_12982_.m_12902_(this));
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
            return InteractionResultHolder.m_19090_(stack, level.f_46443_);
        }
    }

    private ModItems() {}
}
