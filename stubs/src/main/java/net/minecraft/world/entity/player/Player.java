// Stand-in for Minecraft 1.20.1's Player: inventory (selected slot is the main hand), abilities, game mode flags and awarded stats.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.scores.Scoreboard;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final net.minecraft.world.item.ItemCooldowns cooldowns = new net.minecraft.world.item.ItemCooldowns();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    private boolean creative, spectator;

    // A bare hand hits for 1.
    static { net.minecraft.world.entity.ai.attributes.DefaultAttributes.put(EntityType.PLAYER, m_21183_().m_22268_(Attributes.f_22281_, 1).m_22265_()); }

    public Player(Level level) { super(EntityType.PLAYER, level); }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public net.minecraft.world.item.ItemCooldowns m_36335_() { return cooldowns; }
    public boolean m_7500_() { return creative; }
    @Override public boolean m_5833_() { return spectator; }
    // Sets the game mode as the two flags it shows through; creative also grants instant building.
    public void setGameMode(boolean creative, boolean spectator) { this.creative = creative; this.spectator = spectator; abilities.f_35937_ = creative; abilities.f_35936_ = creative || spectator; }
    @Override public SoundSource m_5720_() { return SoundSource.PLAYERS; }
    // A player's tick, between Forge's PlayerTickEvent START and END.
    @Override public void m_8119_() { MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this)); cooldowns.m_41518_(); super.m_8119_(); MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this)); }
    @Override public boolean m_142535_(float distance, float multiplier, DamageSource source) { return !abilities.f_35936_ && super.m_142535_(distance, multiplier, source); }

    public Scoreboard m_36329_() { return m_20194_().m_129896_(); }

    // Attack: AttackEntityEvent may cancel it; the damage is the attack damage attribute (with the held item's), times the modifier on a
    // critical hit (falling, not on the ground, as CriticalHitEvent settles it); a living target that took it runs the held item's hurtEnemy.
    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        float damage = (float) m_21133_(Attributes.f_22281_);
        CriticalHitEvent crit = new CriticalHitEvent(this, target, 1.5f, f_19789_ > 0 && !m_20096_() && target instanceof LivingEntity);
        MinecraftForge.EVENT_BUS.post(crit);
        if (crit.getResult() == Event.Result.ALLOW || crit.isVanillaCritical() && crit.getResult() == Event.Result.DEFAULT) damage *= crit.getDamageModifier();
        if (target.m_6469_(m_269291_().m_269075_(this), damage) && target instanceof LivingEntity living) { m_21335_(living); m_21205_().m_41640_(living, this); }
    }

    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
    public int getStat(Stat<?> stat) { return stats.getOrDefault(stat, 0); }
    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }

    @Override public ItemStack m_6844_(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.m_36056_() : super.m_6844_(slot); }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { if (slot == EquipmentSlot.MAINHAND) inventory.f_35974_.set(inventory.f_35977_, stack); else super.m_8061_(slot, stack); }

    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128365_("Inventory", inventory.save()); tag.m_128405_("SelectedItemSlot", inventory.f_35977_); }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); inventory.load(tag.m_128469_("Inventory")); inventory.f_35977_ = tag.m_128451_("SelectedItemSlot"); }
}
