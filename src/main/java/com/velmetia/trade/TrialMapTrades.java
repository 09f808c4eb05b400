package com.velmetia.trade;

import com.velmetia.MTI;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Adds a "Trial Chambers" explorer map to the cartographer's level 3 (journeyman) trades.
 *
 * <p>The map targets the {@code minecraft:on_trial_chambers_maps} structure tag; the trade
 * is only added when some structure set places a structure in that tag.
 */
@Mod.EventBusSubscriber(modid = "mti", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TrialMapTrades {

    /** Structures a trial chambers map may point to. */
    public static final TagKey<Structure> ON_TRIAL_CHAMBERS_MAPS = TagKey.m_203882_(
            Registries.f_256944_,
            new ResourceLocation("minecraft", "on_trial_chambers_maps"));

    /**
     * Appends the map listing to the existing journeyman trades. Without a server, or when
     * no structure set places a tagged structure, the trades stay unchanged and this is logged.
     */
    @SubscribeEvent
    public static void addCartographerTrade(VillagerTradesEvent event) {
        if (event.getType() != VillagerProfession.f_35588_) {
            return;
        }
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null || !hasTrialChamberPlacement(server.m_206579_())) {
            MTI.LOGGER.info("[MTI] no structure set places {}: cartographers keep the 1.20.1 journeyman trades",
                    ON_TRIAL_CHAMBERS_MAPS.f_203868_());
            return;
        }
        event.getTrades().get(3).add(new TrialChamberMapListing());
    }

    /** Whether any registered structure set contains a structure in {@link #ON_TRIAL_CHAMBERS_MAPS}. */
    public static boolean hasTrialChamberPlacement(RegistryAccess access) {
        return access.m_175515_(Registries.f_256998_)
                .m_123024_()
                .flatMap(set -> set.f_210003_().stream())
                .anyMatch(entry -> entry.f_210026_().m_203656_(ON_TRIAL_CHAMBERS_MAPS));
    }

    public static final class TrialChamberMapListing implements VillagerTrades.ItemListing {

        @Nullable
        @Override
        public MerchantOffer m_213663_(Entity trader, RandomSource random) {
            if (!(trader.m_9236_() instanceof ServerLevel level)) {
                return null;
            }
            BlockPos target = level.m_215011_(ON_TRIAL_CHAMBERS_MAPS, trader.m_20183_(), 100, true);
            if (target == null) {
                return null;
            }
            ItemStack map = MapItem.m_42886_(level, target.m_123341_(), target.m_123343_(),
                    (byte) 2, true, true);
            MapItem.m_42850_(level, map);
            MapItemSavedData.m_77925_(map, target, "+", MapDecoration.Type.RED_X);
            map.m_41714_(Component.m_237115_("filled_map.trial_chambers"));
            return new MerchantOffer(new ItemStack(Items.f_42616_, 12), new ItemStack(Items.f_42522_),
                    map, 12, 10, 0.2f);
        }
    }

    private TrialMapTrades() { }
}
