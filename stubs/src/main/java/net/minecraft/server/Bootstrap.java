// Stand-in for Minecraft 1.20.1's Bootstrap: registers the vanilla entries the stand-in holds before any mod registers its own.
package net.minecraft.server;

import java.util.Objects;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;

public final class Bootstrap {
    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        Objects.requireNonNull(Blocks.f_50016_);
        // This stub only forces these classes to initialize, and unlike Minecraft it does not wrap
        // System.out and System.err.
        Items.bootstrap(); MobEffects.bootstrap(); Potions.bootstrap(); EntityType.bootstrap(); CreativeModeTabs.bootstrap();
        Objects.requireNonNull(SetItemCountFunction.TYPE); Objects.requireNonNull(net.minecraft.world.item.enchantment.Enchantments.f_44968_);
    }
    private Bootstrap() {}
}
