// Stand-in for Minecraft 1.20.1's MobEffect: its category and the tick hooks effects override.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final MobEffectCategory category;

    protected MobEffect(MobEffectCategory category, int color) { this.category = category; }

    public MobEffectCategory m_19483_() { return category; }
    /**
     * Empty here; Minecraft's base hooks themselves tick vanilla effects such as poison.
     */
    public void m_6742_(LivingEntity entity, int amplifier) {}
    public boolean m_6584_(int duration, int amplifier) { return false; }
    public String m_19481_() { ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(this); return id == null ? "effect.unregistered" : "effect." + id.m_135827_() + "." + id.m_135815_(); }
    @Override public String toString() { return String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(this)); }
}
