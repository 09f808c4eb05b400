/*
 * Declares the mace feature's block, items, enchantments and sounds as deferred registry entries
 * in the minecraft namespace, and attaches them to the given event bus only when the backport is
 * active. Each RegistryObject is filled in when its registry fires, so get() works only after
 * registration, and the heavy core item relies on its block being filled first.
 */
package com.velmetia.backport.mace;

import com.velmetia.backport.BackportContent;
import com.velmetia.backport.mace.block.HeavyCoreBlock;
import com.velmetia.backport.mace.enchantment.BreachEnchantment;
import com.velmetia.backport.mace.enchantment.DensityEnchantment;
import com.velmetia.backport.mace.enchantment.WindBurstEnchantment;
import com.velmetia.backport.mace.item.MaceItem;
import com.velmetia.backport.mace.network.MaceNetworking;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registration entry points for the mace package.
 */
public final class MaceContent {
    /**
     * All four registers use the minecraft namespace, so these entries take minecraft ids rather
     * than the mod's own.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "minecraft");
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "minecraft");
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "minecraft");
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "minecraft");

    // registers a sound event under the minecraft namespace
    private static RegistryObject<SoundEvent> sound(String id) {
        // The sound's location reuses the id string it is registered under, e.g.
        // item.mace.smash_air.
        return SOUNDS.register(id, () -> SoundEvent.m_262824_(
                new ResourceLocation("minecraft", id)));
    }

    /**
     * The supplier builds the HeavyCoreBlock when the block registry fires, not when this class
     * loads.
     */
    public static final RegistryObject<Block> HEAVY_CORE = BLOCKS.register("heavy_core",
            () -> new HeavyCoreBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60918_(SoundType.f_56725_)
                    .m_60978_(10.0F)
                    .m_278166_(PushReaction.NORMAL)
                    .m_155956_(1200.0F)));

    /**
     * Calls HEAVY_CORE.get() inside its supplier, so the heavy core block must already be
     * registered when items are.
     */
    public static final RegistryObject<Item> HEAVY_CORE_ITEM = ITEMS.register("heavy_core",
            () -> new BlockItem(HEAVY_CORE.get(), new Item.Properties()));

    public static final RegistryObject<Item> MACE = ITEMS.register("mace",
            () -> new MaceItem(new Item.Properties()
                    .m_41497_(Rarity.EPIC)
                    .m_41503_(500)));

    /**
     * Constructor references delay creating each enchantment until registration; DENSITY is read
     * by MaceCombatEvents.smashBonus.
     */
    public static final RegistryObject<Enchantment> DENSITY =
            ENCHANTMENTS.register("density", DensityEnchantment::new);

    public static final RegistryObject<Enchantment> BREACH =
            ENCHANTMENTS.register("breach", BreachEnchantment::new);

    public static final RegistryObject<Enchantment> WIND_BURST =
            ENCHANTMENTS.register("wind_burst", WindBurstEnchantment::new);

    // mace smash sounds: ground, heavy ground, and air
    public static final RegistryObject<SoundEvent> MACE_SMASH_GROUND =
            sound("item.mace.smash_ground");
    public static final RegistryObject<SoundEvent> MACE_SMASH_GROUND_HEAVY =
            sound("item.mace.smash_ground_heavy");
    public static final RegistryObject<SoundEvent> MACE_SMASH_AIR =
            sound("item.mace.smash_air");

    /** Wind-charge burst sound, looked up in the sound registry on each call. */
    public static SoundEvent windChargeBurst() {
        // Not held as a RegistryObject: the id is resolved against the sound registry on each
        // call, and nothing in this class registers it.
        return ForgeRegistries.SOUND_EVENTS.getValue(
                new ResourceLocation("minecraft", "entity.wind_charge.wind_burst"));
    }

    public static void register(IEventBus bus) {
        // When inactive no register is attached, so the RegistryObjects above stay unfilled.
        if (!BackportContent.ACTIVE) return;
        BLOCKS.register(bus);
        ITEMS.register(bus);
        ENCHANTMENTS.register(bus);
        SOUNDS.register(bus);
        // Networking is set up after the registers are attached and, like them, only when active.
        MaceNetworking.register();
    }
}
