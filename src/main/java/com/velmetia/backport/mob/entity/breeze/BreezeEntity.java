/*
 * The breeze, 1.21's wind mob: a Monster run by the brain BreezeAi makes, ticked on the server
 * each AI step. It shoots breeze wind charges from getFiringYPosition, takes no fall damage, and
 * its idle sound tells whether it stands on the ground.
 */
package com.velmetia.backport.mob.entity.breeze;

import com.mojang.serialization.Dynamic;
import com.velmetia.backport.mob.ModSounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class BreezeEntity extends Monster {

    public BreezeEntity(EntityType<? extends BreezeEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.63F)
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22277_, 24.0)
                .m_22268_(Attributes.f_22281_, 3.0);
    }

    /** Where its wind charges start: a little above the middle of its body. */
    public double getFiringYPosition() {
        return this.m_20186_() + this.m_20206_() / 2.0F + 0.3F;
    }

    @Override
    protected Brain.Provider<BreezeEntity> m_5490_() {
        return Brain.m_21923_(BreezeAi.memoryTypes(), BreezeAi.sensorTypes());
    }

    @Override
    protected Brain<?> m_8075_(Dynamic<?> dynamic) {
        return BreezeAi.makeBrain(this.m_5490_().m_22073_(dynamic));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Brain<BreezeEntity> m_6274_() {
        return (Brain<BreezeEntity>) super.m_6274_();
    }

    @Override
    protected void m_8024_() {
        this.m_6274_().m_21865_((ServerLevel) this.m_9236_(), this);
        BreezeAi.updateActivity(this);
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    protected SoundEvent m_7515_() {
        return this.m_20096_() ? ModSounds.BREEZE_IDLE_GROUND.get() : ModSounds.BREEZE_IDLE_AIR.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.BREEZE_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.BREEZE_DEATH.get();
    }
}
