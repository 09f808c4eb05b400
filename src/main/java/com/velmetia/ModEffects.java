/*
 * Registers the trial omen and raid omen effects under the minecraft namespace. It also listens on
 * the Forge bus for effects being added. When either omen is newly applied to an entity, it plays
 * that omen's apply sound at the entity. Re-applying an omen that is already active plays nothing.
 */
package com.velmetia;

import com.velmetia.raid.RaidOmenEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Vanilla mob effects as custom-effect extensions. */
@Mod.EventBusSubscriber(modid = MTI.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ModEffects {

    /**
     * RGB colour in 0xRRGGBB form, passed to the trial omen effect.
     */
    public static final int TRIAL_OMEN_COLOR = 0x16A6A6;

    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "minecraft");

    /**
     * The effect is a bare subclass with neutral category, so it has no per-tick behaviour of its
     * own.
     */
    public static final RegistryObject<MobEffect> TRIAL_OMEN = EFFECTS.register("trial_omen",
            () -> new TrialOmenEffect(MobEffectCategory.NEUTRAL, TRIAL_OMEN_COLOR));

    public static final RegistryObject<MobEffect> RAID_OMEN = EFFECTS.register("raid_omen",
            RaidOmenEffect::new);

    /** Plays the matching apply sound when a trial or raid omen is newly added. */
    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        // A non-null old instance means the entity already had this effect, for example when
        // refreshing or upgrading it. Returning here keeps the sound to first application only.
        if (event.getOldEffectInstance() != null) return;
        // Skips the handler if either registry object is not bound yet, because calling get() on
        // it would throw.
        if (!TRIAL_OMEN.isPresent() || !RAID_OMEN.isPresent()) return;

        MobEffect effect = event.getEffectInstance().m_19544_();
        // Identity comparison works because each effect is registered as a single instance.
        if (effect != TRIAL_OMEN.get() && effect != RAID_OMEN.get()) return;

        LivingEntity entity = event.getEntity();
        // The sound plays only when the level's f_46443_ flag is false. It plays at the entity's
        // x, y, z, in the entity's sound source, at volume 1.0 and pitch 1.0.
        if (!entity.m_9236_().f_46443_) {
            entity.m_9236_().m_6263_(null,
                entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                effect == TRIAL_OMEN.get()
                    ? ModSounds.APPLY_EFFECT_TRIAL_OMEN.get()
                    : ModSounds.APPLY_EFFECT_RAID_OMEN.get(),
                entity.m_5720_(),
                1.0f, 1.0f);
        }
    }

    /**
     * Exists only to construct a MobEffect with the given category and colour. It adds no
     * behaviour.
     */
    private static final class TrialOmenEffect extends MobEffect {
        private TrialOmenEffect(MobEffectCategory category, int color) {
            super(category, color);
        }
    }

    private ModEffects() {}
}
