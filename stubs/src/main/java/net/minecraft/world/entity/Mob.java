// Stand-in for Minecraft 1.20.1's Mob: a living entity with equipment drop chances, persistence and spawn hooks; no AI.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;

public class Mob extends LivingEntity {
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private boolean persistenceRequired, aggressive;

    @Nullable private LivingEntity target;

    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22266_(Attributes.f_22277_); }
    // A server tick ends with the mob's own AI step; no vanilla goals run here.
    @Override public void m_8119_() { super.m_8119_(); if (!m_9236_().f_46443_ && m_6084_()) m_8024_(); }
    protected void m_8024_() {}
    @Nullable public LivingEntity m_5448_() { return target; }
    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }
    @Nullable protected SoundEvent m_7515_() { return null; }

    // A mob may spawn standing on any block but air; from a spawner, anywhere.
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) { return reason == MobSpawnType.SPAWNER || !level.m_8055_(pos.m_7495_()).m_60795_(); }
    /**
     * Vanilla also fails this check when the mob would spawn in liquid or collide with entities,
     * but this stub always passes.
     */
    public boolean m_6914_(LevelReader level) { return true; }
    /**
     * Vanilla also adds a random follow-range bonus here and may make the mob left-handed, but
     * this stub only returns the data.
     */
    @Nullable public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) { return data; }
    public boolean m_5912_() { return aggressive; }
    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; }
    /**
     * This always returns the right arm, because the stub has no left-handed mobs.
     */
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
    public void m_21530_() { persistenceRequired = true; }
    public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    public float dropChance(EquipmentSlot slot) { return dropChances.getOrDefault(slot, 0.085f); }

    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128379_("PersistenceRequired", persistenceRequired); }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); persistenceRequired = tag.m_128471_("PersistenceRequired"); }
}
