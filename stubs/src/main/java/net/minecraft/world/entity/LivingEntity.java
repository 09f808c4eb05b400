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
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.NbtOps;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import com.mojang.serialization.Dynamic;
import java.util.List;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private static final DamageSource FALL = new DamageSource(Holder.m_205709_(new DamageType("fall", 0)));
    private float health, maxHealth, absorption;
    private boolean dead;
    @Nullable private final AttributeSupplier attributes;
    protected Brain<?> f_20939_;
    @Nullable private LivingEntity lastHurtByMob, lastHurtMob;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.m_22297_(type);
        health = maxHealth = (float) base(Attributes.f_22276_);
        f_20939_ = m_8075_(new Dynamic<>(NbtOps.f_128958_, new CompoundTag()));
    }

    // Attributes: the type's values from EntityAttributeCreationEvent, else the attribute's default; plus what the equipment's modifiers add in their slots.
    private double base(Attribute attribute) { return attributes != null && attributes.m_22258_(attribute) ? attributes.m_22245_(attribute) : attribute.m_22082_(); }
    public double m_21133_(Attribute attribute) {
        double value = base(attribute);
        for (EquipmentSlot slot : EquipmentSlot.values()) for (var modifier : m_6844_(slot).m_41720_().m_7167_(slot).get(attribute)) value += modifier.m_22218_();
        return value;
    }
    public int m_21230_() { return (int) Math.floor(m_21133_(Attributes.f_22284_)); }
    public boolean m_21255_() { return false; } // fall flying: the stand-in has no elytra
    public static AttributeSupplier.Builder m_21183_() { return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_); }

    // Brain: made once, from the provider, when the entity is made.
    protected Brain.Provider<?> m_5490_() { return Brain.m_21923_(List.of(), List.of()); }
    protected Brain<?> m_8075_(Dynamic<?> dynamic) { return m_5490_().m_22073_(dynamic); }
    public Brain<?> m_6274_() { return f_20939_; }

    // Hurt: LivingHurtEvent may change or cancel the damage; armour lowers it, then Resistance (a fifth a level), then absorption takes
    // what it can; then LivingDamageEvent may change or cancel it; health goes down, a living attacker is remembered, the hurt or death sound plays.
    @Override public boolean m_6469_(DamageSource source, float amount) {
        // Unlike vanilla, this stub posts no LivingAttackEvent, deals no knockback, and has no
        // invulnerable ticks after a hit, so a second hit right after the first still does its
        // full amount.
        if (!m_6084_() || m_9236_().f_46443_) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        // Armour always lowers the damage here, even for damage types that vanilla lets bypass
        // armour, and enchantment protection is never applied.
        amount = CombatRules.m_19272_(hurt.getAmount(), m_21230_(), (float) m_21133_(Attributes.f_22285_));
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        if (resistance != null) amount = Math.max(amount * (25 - (resistance.m_19564_() + 1) * 5) / 25, 0);
        float absorbed = Math.min(amount, absorption);
        absorption -= absorbed;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount - absorbed);
        if (MinecraftForge.EVENT_BUS.post(damage)) return false;
        amount = damage.getAmount();
        if (source.m_7639_() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        m_21153_(health - amount);
        SoundEvent sound = health > 0 ? m_7975_(source) : m_5592_();
        if (sound != null) m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), 1.0f, 1.0f);
        if (health <= 0) m_6667_(source);
        return true;
    }
    // Death, once: LivingDeathEvent may cancel it; then the type's loot table, entities/<id>, is rolled on a server
    // and the drops LivingDropsEvent's listeners leave are spawned.
    public void m_6667_(DamageSource source) {
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this))) return;
        dead = true;
        List<ItemEntity> drops = new ArrayList<>();
        ResourceLocation type = EntityType.m_20613_(m_6095_());
        // Vanilla also drops a mob's equipment by its drop chances, but this stub drops only the
        // loot table's items.
        if (m_9236_() instanceof ServerLevel level && type != null)
            level.m_7654_().m_278653_().m_278676_(new ResourceLocation(type.m_135827_(), "entities/" + type.m_135815_()))
                    .m_287195_(new LootParams.Builder(level).m_287286_(LootContextParams.f_81455_, this).m_287286_(LootContextParams.f_81460_, m_20182_()).m_287235_(LootContextParamSets.f_81410_))
                    .forEach(stack -> drops.add(new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack)));
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops))) drops.forEach(m_9236_()::m_7967_);
    }
    @Nullable protected SoundEvent m_7975_(DamageSource source) { return null; }
    @Nullable protected SoundEvent m_5592_() { return null; }
    @Nullable public LivingEntity m_21188_() { return lastHurtByMob; }
    public void m_6703_(@Nullable LivingEntity mob) { lastHurtByMob = mob; }
    public void m_21335_(Entity target) { if (target instanceof LivingEntity l) lastHurtMob = l; }
    @Override public boolean m_6087_() { return !m_213877_(); }
    public boolean m_142582_(Entity other) { return other.m_9236_() == m_9236_() && m_9236_().m_45547_(new ClipContext(m_146892_(), other.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS; }

    // Falling: LivingFallEvent may change or cancel the fall; damage is what exceeds 3 blocks, times the multiplier.
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        // Vanilla also subtracts the Jump Boost level plus one from the distance, but this stub
        // ignores that effect.
        int damage = (int) Math.ceil((event.getDistance() - 3) * event.getDamageMultiplier());
        return damage > 0 && m_6469_(source, damage);
    }

    @Override protected void m_8097_() {}

    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, maxHealth)); }
    public float m_21233_() { return maxHealth; }
    public void m_7911_(float absorption) { this.absorption = Math.max(0, absorption); }
    /**
     * Vanilla has no such setter and reads max health from the max-health attribute. Here it is
     * fixed when the entity is made or set by this call, so equipment modifiers never change it.
     */
    public void setMaxHealth(float maxHealth) { this.maxHealth = maxHealth; m_21153_(health); }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public void m_6074_() { m_21153_(0); super.m_6074_(); }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        // Landing: standing on a block is on ground; moving down onto or through one stops on its top and ends the fall.
        Vec3 v = m_20184_();
        BlockPos below = null;
        for (int y = (int) Math.floor(m_20186_() - v.f_82480_ - 1.0E-6); v.f_82480_ <= 0 && below == null && y >= Math.floor(m_20186_() - 1.0E-6); y--) {
            BlockPos p = BlockPos.m_274446_(new Vec3(m_20185_(), y, m_20189_()));
            if (!m_9236_().m_8055_(p).m_60795_()) below = p;
        }
        m_6853_(below != null);
        if (below != null && v.f_82480_ < 0) {
            m_6034_(m_20185_(), below.m_123342_() + 1, m_20189_());
            m_20334_(v.f_82479_, 0, v.f_82481_);
            if (f_19789_ > 0) m_142535_(f_19789_, 1.0f, FALL);
            m_183634_();
        }
        m_21217_();
        // Vanilla calls the item's per-tick use hook and posts Forge's use-item events on start,
        // tick and finish, but this stub only counts down the remaining ticks.
        if (!f_20935_.m_41619_() && --f_20936_ <= 0) m_8095_();
    }

    // Ticks every effect; one that runs out is removed.
    protected void m_21217_() {
        for (MobEffectInstance effect : new ArrayList<>(activeEffects.values())) {
            // Unlike Forge, this stub posts no MobEffectEvent.Expired before it removes an effect
            // that has run out, so listeners cannot keep the effect.
            if (!effect.m_19552_(this, () -> {})) {
                activeEffects.remove(effect.m_19544_());
                m_7285_(effect);
            }
        }
    }

    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        if (!m_7301_(effect)) return false;
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        MobEffectInstance before = old == null ? null : new MobEffectInstance(old);
        boolean changed;
        if (old == null) { activeEffects.put(effect.m_19544_(), effect); changed = true; }
        else changed = old.m_19558_(effect);
        if (changed) MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, before, old == null ? effect : old));
        return changed;
    }
    // MobEffectEvent.Applicable's listeners may deny the effect.
    public boolean m_7301_(MobEffectInstance effect) { MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, effect); MinecraftForge.EVENT_BUS.post(event); return event.getResult() != net.minecraftforge.eventbus.api.Event.Result.DENY; }
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }
    public boolean m_21195_(MobEffect effect) {
        // Unlike Forge, this stub posts no cancellable MobEffectEvent.Remove first, so the removal
        // always goes through.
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
    // Shows an item in the slot breaking: a client effect the stand-in does not draw.
    public void m_21166_(EquipmentSlot slot) {}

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
        // Vanilla's Mob saves hand and armour items in separate lists. This stub's compound keyed
        // by slot name does not match that layout, and it does not save absorption at all.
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
