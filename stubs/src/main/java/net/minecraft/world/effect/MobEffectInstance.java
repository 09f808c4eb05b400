// Stand-in for Minecraft 1.20.1's MobEffectInstance: an effect with duration (-1 is infinite) and amplifier, ticked by its entity.
package net.minecraft.world.effect;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration, amplifier;
    private boolean ambient, visible, showIcon;

    public MobEffectInstance(MobEffect effect) { this(effect, 0, 0); }
    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
    }
    public MobEffectInstance(MobEffectInstance other) { this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon); }

    public MobEffect m_19544_() { return effect; }
    public int m_19557_() { return duration; }
    public int m_19564_() { return amplifier; }
    public boolean m_19571_() { return ambient; }
    public boolean m_19572_() { return visible; }
    public boolean m_267633_() { return duration == -1; }
    public String m_19576_() { return effect.m_19481_(); }

    // Takes over a stronger or (at the same amplifier) longer instance of the same effect; tells whether anything changed.
    public boolean m_19558_(MobEffectInstance other) {
        boolean changed = false;
        // No weaker but longer instance is kept hidden here to resume later, as Minecraft keeps
        // one.
        if (other.amplifier > amplifier || other.amplifier == amplifier && !m_267633_() && (other.m_267633_() || other.duration > duration)) { amplifier = other.amplifier; duration = other.duration; changed = true; }
        // Ambient is copied both ways here; Minecraft only clears it, or takes it along with an
        // upgrade.
        if (other.ambient != ambient || other.visible != visible || other.showIcon != showIcon) { ambient = other.ambient; visible = other.visible; showIcon = other.showIcon; changed = true; }
        return changed;
    }

    // One tick: the effect is applied when it asks for this duration, then the duration counts down; false once it has run out.
    public boolean m_19552_(LivingEntity entity, Runnable onUpdate) {
        // onUpdate is never run here; Minecraft runs it when a hidden instance takes over.
        if (duration == 0) return false;
        if (effect.m_6584_(duration, amplifier)) applyEffect(entity);
        if (!m_267633_()) duration--;
        return duration != 0;
    }
    // The game's private applyEffect, where mixins meet each application (mti never calls it).
    protected void applyEffect(LivingEntity entity) { effect.m_6742_(entity, amplifier); }

    public CompoundTag m_19555_(CompoundTag tag) {
        // The id is saved as a string here; Minecraft saves a numeric "Id" and Forge adds the name
        // under another key.
        tag.m_128359_("Id", String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(effect)));
        tag.m_128405_("Amplifier", amplifier); tag.m_128405_("Duration", duration);
        tag.m_128379_("Ambient", ambient); tag.m_128379_("ShowParticles", visible); tag.m_128379_("ShowIcon", showIcon);
        return tag;
    }
    @Nullable public static MobEffectInstance m_19560_(CompoundTag tag) {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(ResourceLocation.m_135820_(tag.m_128461_("Id")));
        return effect == null ? null : new MobEffectInstance(effect, tag.m_128451_("Duration"), tag.m_128451_("Amplifier"), tag.m_128471_("Ambient"), tag.m_128471_("ShowParticles"), tag.m_128471_("ShowIcon"));
    }

    @Override public boolean equals(Object o) { return o instanceof MobEffectInstance i && i.effect == effect && i.duration == duration && i.amplifier == amplifier && i.ambient == ambient; }
    @Override public int hashCode() { return (effect.hashCode() * 31 + duration) * 31 + amplifier; }
    @Override public String toString() { return effect + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
