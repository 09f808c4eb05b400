// Stand-in for Minecraft 1.20.1's LivingEntity: health, effects with their ticks, equipment, item use and their NBT.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobEffectEvent;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health, maxHealth = 20;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); health = maxHealth; }

    @Override protected void m_8097_() {}

    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, maxHealth)); }
    public float m_21233_() { return maxHealth; }
    public void setMaxHealth(float maxHealth) { this.maxHealth = maxHealth; m_21153_(health); }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public void m_6074_() { m_21153_(0); super.m_6074_(); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_21217_();
        if (!f_20935_.m_41619_() && --f_20936_ <= 0) m_8095_();
    }

    // Ticks every effect; one that runs out is removed.
    protected void m_21217_() {
        for (MobEffectInstance effect : new ArrayList<>(activeEffects.values())) {
            if (!effect.m_19552_(this, () -> {})) {
                activeEffects.remove(effect.m_19544_());
                m_7285_(effect);
            }
        }
    }

    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        MobEffectInstance before = old == null ? null : new MobEffectInstance(old);
        boolean changed;
        if (old == null) { activeEffects.put(effect.m_19544_(), effect); changed = true; }
        else changed = old.m_19558_(effect);
        if (changed) MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, before, old == null ? effect : old));
        return changed;
    }
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed == null) return false;
        m_7285_(removed);
        return true;
    }
    protected void m_7285_(MobEffectInstance effect) {}

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    // Item use: the held item is used for its use duration, then finished.
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_() || stack.m_41779_() <= 0) return;
        f_20935_ = stack; f_20936_ = stack.m_41779_(); usedHand = hand;
    }
    public boolean m_6117_() { return !f_20935_.m_41619_(); }
    public void m_5810_() { f_20935_ = ItemStack.f_41583_; f_20936_ = 0; }
    protected void m_8095_() {
        ItemStack used = f_20935_;
        m_5810_();
        m_21008_(usedHand, used.m_41671_(m_9236_(), this));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128347_("Health", health);
        ListTag effects = new ListTag();
        activeEffects.values().forEach(e -> effects.add(e.m_19555_(new CompoundTag())));
        if (!effects.isEmpty()) tag.m_128365_("ActiveEffects", effects);
        CompoundTag items = new CompoundTag();
        equipment.forEach((slot, stack) -> { if (!stack.m_41619_()) items.m_128365_(slot.m_20751_(), stack.m_41739_(new CompoundTag())); });
        tag.m_128365_("Equipment", items);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) m_21153_((float) tag.m_128459_("Health"));
        activeEffects.clear();
        for (var t : tag.m_128437_("ActiveEffects", 10)) { MobEffectInstance e = MobEffectInstance.m_19560_((CompoundTag) t); if (e != null) activeEffects.put(e.m_19544_(), e); }
        CompoundTag items = tag.m_128469_("Equipment");
        equipment.clear();
        for (String slot : items.getAllKeys()) m_8061_(EquipmentSlot.m_20747_(slot), ItemStack.m_41712_(items.m_128469_(slot)));
    }
}
