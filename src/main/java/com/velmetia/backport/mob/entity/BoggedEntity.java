/*
 * The bogged, 1.21's swamp skeleton: an AbstractSkeleton with 16 health that makes the bogged
 * sounds of ModSounds.
 */
package com.velmetia.backport.mob.entity;

import com.velmetia.backport.mob.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.level.Level;

public class BoggedEntity extends AbstractSkeleton {
    private static final double MAX_HEALTH = 16.0;

    /**
     * Takes any subtype of BoggedEntity's entity type, so a subclass can reuse this constructor.
     */
    public BoggedEntity(EntityType<? extends BoggedEntity> type, Level level) {
        super(type, level);
    }

    /** A skeleton's attributes with the bogged's lower health. */
    public static AttributeSupplier.Builder m_32166_() {
        // Static, so it hides AbstractSkeleton's method of the same name rather than overriding
        // it. Calls made through BoggedEntity get 16 health, while the skeleton's own builder
        // stays unchanged.
        return AbstractSkeleton.m_32166_().m_22268_(Attributes.f_22276_, MAX_HEALTH);
    }

    @Override
    protected SoundEvent m_7515_() {
        // Each sound is looked up on every call, so the registry entries must already be filled in
        // when the entity first plays one.
        return ModSounds.BOGGED_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        // The damage source is ignored, so every kind of hit plays the same sound.
        return ModSounds.BOGGED_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.BOGGED_DEATH.get();
    }

    @Override
    protected SoundEvent m_7878_() {
        return ModSounds.BOGGED_STEP.get();
    }
}
