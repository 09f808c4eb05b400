// Stand-in for Minecraft 1.20.1's MobEffects: the vanilla effects mti names, registered under their ids.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobEffects {
    public static final MobEffect f_19594_ = register("bad_omen", new MobEffect(MobEffectCategory.NEUTRAL, 0x0B6138));

    @SuppressWarnings("unchecked")
    private static MobEffect register(String id, MobEffect effect) { return Registry.m_122965_((Registry<MobEffect>) ForgeRegistries.MOB_EFFECTS, new ResourceLocation(id), effect); }
    public static void bootstrap() {}
    private MobEffects() {}
}
