/*
 * Registers the sound events for the bogged, the breeze, the breeze's wind charge and the player
 * wind charge under the minecraft namespace. Every field goes through one helper that uses the
 * same string as the registry key and as the sound's resource location. A sound id therefore reads
 * like minecraft:entity.bogged.hurt.
 */
package com.velmetia.backport.mob;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MobContent.NAMESPACE);

    public static final RegistryObject<SoundEvent> BOGGED_AMBIENT = register("entity.bogged.ambient");
    public static final RegistryObject<SoundEvent> BOGGED_HURT = register("entity.bogged.hurt");
    public static final RegistryObject<SoundEvent> BOGGED_DEATH = register("entity.bogged.death");
    public static final RegistryObject<SoundEvent> BOGGED_STEP = register("entity.bogged.step");

    public static final RegistryObject<SoundEvent> BREEZE_CHARGE = register("entity.breeze.charge");
    public static final RegistryObject<SoundEvent> BREEZE_DEATH = register("entity.breeze.death");
    public static final RegistryObject<SoundEvent> BREEZE_DEFLECT = register("entity.breeze.deflect");
    public static final RegistryObject<SoundEvent> BREEZE_HURT = register("entity.breeze.hurt");
    public static final RegistryObject<SoundEvent> BREEZE_IDLE_AIR = register("entity.breeze.idle_air");
    public static final RegistryObject<SoundEvent> BREEZE_IDLE_GROUND = register("entity.breeze.idle_ground");
    public static final RegistryObject<SoundEvent> BREEZE_INHALE = register("entity.breeze.inhale");
    public static final RegistryObject<SoundEvent> BREEZE_JUMP = register("entity.breeze.jump");
    public static final RegistryObject<SoundEvent> BREEZE_LAND = register("entity.breeze.land");
    public static final RegistryObject<SoundEvent> BREEZE_SHOOT = register("entity.breeze.shoot");
    public static final RegistryObject<SoundEvent> BREEZE_SLIDE = register("entity.breeze.slide");
    public static final RegistryObject<SoundEvent> BREEZE_WHIRL = register("entity.breeze.whirl");
    /**
     * The field name says wind charge burst, but the key is entity.breeze.wind_burst; sound
     * definitions must match the key, not the field.
     */
    public static final RegistryObject<SoundEvent> BREEZE_WIND_CHARGE_BURST = register("entity.breeze.wind_burst");

    /**
     * Kept apart from the breeze burst by its own key under entity.wind_charge.
     */
    public static final RegistryObject<SoundEvent> WIND_CHARGE_BURST = register("entity.wind_charge.wind_burst");

    /**
     * The supplier captures the name and runs only when SOUNDS fires on the bus; call get() on a
     * field only after that.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation(MobContent.NAMESPACE, name)));
    }
}
