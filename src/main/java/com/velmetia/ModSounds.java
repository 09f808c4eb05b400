/*
 * Declares the sound events for vaults, trial spawners, the two omen effects, the ominous bottle
 * and three music discs, each registered under its dotted path in the minecraft namespace. It also
 * builds two block sound types that bundle the break, step, place, hit and fall events of the
 * trial spawner and of the vault. The events exist only once SOUNDS is attached to a bus, and the
 * sound types hold the registry objects rather than resolved events.
 */
package com.velmetia;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;
import net.minecraftforge.common.util.ForgeSoundType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {

    /**
     * This must be declared before every reg() field, since reg() registers into it while the
     * static fields initialize.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "minecraft");

    /**
     * The path serves as both the registry name and the event's location. For example,
     * reg("block.vault.activate") yields the entry minecraft:block.vault.activate, whose event is
     * built from that same location.
     */
    private static RegistryObject<SoundEvent> reg(String path) {
        return SOUNDS.register(path, () -> SoundEvent.m_262824_(new ResourceLocation("minecraft", path)));
    }

    public static final RegistryObject<SoundEvent> VAULT_ACTIVATE = reg("block.vault.activate");
    public static final RegistryObject<SoundEvent> VAULT_AMBIENT = reg("block.vault.ambient");
    public static final RegistryObject<SoundEvent> VAULT_BREAK = reg("block.vault.break");
    public static final RegistryObject<SoundEvent> VAULT_CLOSE_SHUTTER = reg("block.vault.close_shutter");
    public static final RegistryObject<SoundEvent> VAULT_DEACTIVATE = reg("block.vault.deactivate");
    public static final RegistryObject<SoundEvent> VAULT_EJECT_ITEM = reg("block.vault.eject_item");
    public static final RegistryObject<SoundEvent> VAULT_FALL = reg("block.vault.fall");
    public static final RegistryObject<SoundEvent> VAULT_HIT = reg("block.vault.hit");
    public static final RegistryObject<SoundEvent> VAULT_INSERT_ITEM = reg("block.vault.insert_item");
    public static final RegistryObject<SoundEvent> VAULT_INSERT_ITEM_FAIL = reg("block.vault.insert_item_fail");
    public static final RegistryObject<SoundEvent> VAULT_OPEN_SHUTTER = reg("block.vault.open_shutter");
    public static final RegistryObject<SoundEvent> VAULT_PLACE = reg("block.vault.place");
    public static final RegistryObject<SoundEvent> VAULT_REJECT_REWARDED_PLAYER = reg("block.vault.reject_rewarded_player");
    public static final RegistryObject<SoundEvent> VAULT_STEP = reg("block.vault.step");

    public static final RegistryObject<SoundEvent> TRIAL_SPAWNER_ABOUT_TO_SPAWN_ITEM = reg("block.trial_spawner.about_to_spawn_item");
    public static final RegistryObject<SoundEvent> TRIAL_SPAWNER_AMBIENT = reg("block.trial_spawner.ambient");
    public static final RegistryObject<SoundEvent> TRIAL_SPAWNER_AMBIENT_OMINOUS = reg("block.trial_spawner.ambient_ominous");
    public static final RegistryObject<SoundEvent> TRIAL_SPAWNER_BREAK = reg("block.trial_spawner.break");
    public static final RegistryObject<SoundEvent> TRIAL_SPAWNER_CLOSE_SHUTTER = reg("block.trial_spawner.close_shutter");
    public static final RegistryObject<SoundEvent> TRIAL_SPAWNER_DETECT_PLAYER = reg("block.trial_spawner.detect_player");
    public static final RegistryObject<SoundEvent> TRIAL_SPAWNER_EJECT_ITEM = reg("block.trial_spawner.eject_item");
    public static final RegistryObject<SoundEvent> TRIAL_SPAWNER_FALL = reg("block.trial_spawner.fall");
    public static final RegistryObject<SoundEvent> TRIAL_SPAWNER_HIT = reg("block.trial_spawner.hit");
    public static final RegistryObject<SoundEvent> TRIAL_SPAWNER_OMINOUS_ACTIVATE = reg("block.trial_spawner.ominous_activate");
    public static final RegistryObject<SoundEvent> TRIAL_SPAWNER_OPEN_SHUTTER = reg("block.trial_spawner.open_shutter");
    public static final RegistryObject<SoundEvent> TRIAL_SPAWNER_PLACE = reg("block.trial_spawner.place");
    public static final RegistryObject<SoundEvent> TRIAL_SPAWNER_SPAWN_ITEM = reg("block.trial_spawner.spawn_item");
    public static final RegistryObject<SoundEvent> TRIAL_SPAWNER_SPAWN_ITEM_BEGIN = reg("block.trial_spawner.spawn_item_begin");
    public static final RegistryObject<SoundEvent> TRIAL_SPAWNER_SPAWN_MOB = reg("block.trial_spawner.spawn_mob");
    public static final RegistryObject<SoundEvent> TRIAL_SPAWNER_STEP = reg("block.trial_spawner.step");

    public static final RegistryObject<SoundEvent> APPLY_EFFECT_TRIAL_OMEN = reg("event.mob_effect.trial_omen");

    /**
     * ForgeSoundType takes volume and pitch, then the break, step, place, hit and fall sounds as
     * suppliers, so the RegistryObjects are passed unresolved. These references must come after
     * the fields they name, because a field declared further down would still be null at this
     * point of static initialization.
     */
    public static final SoundType TRIAL_SPAWNER_TYPE = new ForgeSoundType(1.0F, 1.0F,
            ModSounds.TRIAL_SPAWNER_BREAK, ModSounds.TRIAL_SPAWNER_STEP, ModSounds.TRIAL_SPAWNER_PLACE, ModSounds.TRIAL_SPAWNER_HIT, ModSounds.TRIAL_SPAWNER_FALL);
    /**
     * Uses the same argument order as the trial spawner type, filled with the vault events.
     */
    public static final SoundType VAULT_TYPE = new ForgeSoundType(1.0F, 1.0F,
            ModSounds.VAULT_BREAK, ModSounds.VAULT_STEP, ModSounds.VAULT_PLACE, ModSounds.VAULT_HIT, ModSounds.VAULT_FALL);


    public static final RegistryObject<SoundEvent> OMINOUS_BOTTLE_DISPOSE = reg("item.ominous_bottle.dispose");

    /**
     * The plain disc sound and its music box variant are separate entries with separate paths.
     */
    public static final RegistryObject<SoundEvent> MUSIC_DISC_CREATOR = reg("music_disc.creator");
    public static final RegistryObject<SoundEvent> MUSIC_DISC_CREATOR_MUSIC_BOX = reg("music_disc.creator_music_box");
    public static final RegistryObject<SoundEvent> MUSIC_DISC_PRECIPICE = reg("music_disc.precipice");

    public static final RegistryObject<SoundEvent> APPLY_EFFECT_RAID_OMEN  = reg("event.mob_effect.raid_omen");

    private ModSounds() {}
}
