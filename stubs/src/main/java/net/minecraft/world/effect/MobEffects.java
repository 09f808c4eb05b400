// Stand-in for Minecraft 1.20.1's MobEffects: the vanilla effects mti names, registered under their ids.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobEffects {
    public static final MobEffect f_19606_ = register("resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0x99453A));
    // Bad Omen ticks every tick: its player, in a village, not a spectator, not on peaceful, starts or raises the raid there and uses the effect up.
    public static final MobEffect f_19594_ = register("bad_omen", new MobEffect(MobEffectCategory.NEUTRAL, 0x0B6138) {
        @Override public boolean m_6584_(int duration, int amplifier) { return true; }
        @Override public void m_6742_(LivingEntity entity, int amplifier) {
            if (entity instanceof ServerPlayer player && !player.m_5833_() && player.m_284548_().m_46791_() != Difficulty.PEACEFUL
                    && player.m_284548_().m_8802_(player.m_20183_()) && player.m_284548_().m_8905_().m_37963_(player) != null) player.m_21195_(this);
        }
    });

    @SuppressWarnings("unchecked")
    private static MobEffect register(String id, MobEffect effect) { return Registry.m_122965_((Registry<MobEffect>) ForgeRegistries.MOB_EFFECTS, new ResourceLocation(id), effect); }
    public static void bootstrap() {}
    private MobEffects() {}
}
