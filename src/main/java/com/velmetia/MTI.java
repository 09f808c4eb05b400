/*
 * Entry point that Forge builds once when it loads the mod. It takes the mod event bus, sets up
 * the raid config, and runs the static setup of the item and sherd classes. It then attaches every
 * deferred register and content group to that bus, registers networking, and adds the creative-tab
 * listeners. A new register only gets its entries into the game if it is attached here.
 */
package com.velmetia;

import com.mojang.logging.LogUtils;
import com.velmetia.backport.CopperIngredientContent;
import com.velmetia.backport.PaintingContent;
import com.velmetia.backport.effect.EffectContent;
import com.velmetia.backport.mace.MaceContent;
import com.velmetia.backport.mob.MobContent;
import com.velmetia.config.RaidConfig;
import com.velmetia.copper.CopperBlocks;
import com.velmetia.copper.CopperInteractions;
import com.velmetia.network.MTINetwork;
import com.velmetia.worldgen.jigsaw.TrialJigsaw;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(MTI.MODID)
public final class MTI {
    public static final String MODID = "mti";
    public static final Logger LOGGER = LogUtils.getLogger();

    public MTI() {
        // Every deferred register and tab listener below is attached to this bus, which delivers
        // registration and tab-building events.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        RaidConfig.register();

        // Calling these empty-looking methods loads their classes, so their static fields add
        // entries to ModBlocks.ITEMS and the sherd registers before those registers are attached
        // below.
        ModItems.register();
        ModPotterySherds.register();

        ModBlocks.BLOCKS.register(modBus);
        ModBlocks.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModEffects.EFFECTS.register(modBus);
        ModParticles.PARTICLES.register(modBus);

        ModPotterySherds.PATTERNS.register(modBus);
        ModBannerPatterns.PATTERNS.register(modBus);
        ModLootFunctions.FUNCTIONS.register(modBus);
        ModEntities.ENTITIES.register(modBus);

        TrialJigsaw.STRUCTURE_TYPES.register(modBus);
        CopperBlocks.register(modBus);
        MobContent.register(modBus);
        MaceContent.register(modBus);
        CopperIngredientContent.register(modBus);
        EffectContent.register(modBus);
        PaintingContent.register(modBus);

        MTINetwork.register();

        // These run each time a creative tab's contents are built, once per tab.
        modBus.addListener(ModCreativeTab::onBuildContents);
        modBus.addListener(CopperInteractions::addToTabs);

        LOGGER.info("[MTI] Backporting the tuff family into the minecraft: namespace");
    }
}
