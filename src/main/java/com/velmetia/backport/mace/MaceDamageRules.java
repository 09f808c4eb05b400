/*
 * Decides whether a damage source is a mace strike and, if so, returns the attacking living
 * entity; onLivingHurt calls it first and ignores damage for which it returns null.
 */
package com.velmetia.backport.mace;

import com.velmetia.backport.mace.item.MaceItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

/**
 * Which damage instances count as mace-strike damage.
 *
 * Damage counts when it carries the MELEE tag and is dealt directly by a
 * living entity holding a mace.
 */
public final class MaceDamageRules {
    // damage types that apply mace effects
    public static final TagKey<DamageType> MELEE = TagKey.m_203882_(
            Registries.f_268580_, new ResourceLocation("moderncontentbackport", "applies_mace_effects"));
    private MaceDamageRules() {}

    public static LivingEntity attacker(DamageSource source) {
        // Needs the MELEE tag, both entity getters of the source returning the same living entity,
        // and that entity holding a MaceItem; any failed check gives null.
        if (!source.m_269533_(MELEE) || !(source.m_7640_() instanceof LivingEntity attacker)
                || source.m_7639_() != attacker
                || !(attacker.m_21205_().m_41720_() instanceof MaceItem)) {
            return null;
        }
        return attacker;
    }
}
