/*
 * Adds a fall-based smash bonus to mace hits on the server and records smash hits on a scoreboard
 * and an advancement. A snapshot is stored per attacker UUID when a mace swing starts, the crit
 * handler rewrites its crit flag, and withSmashBonus or the hurt handler reads it back, using it
 * only when its tick matches the current one. Two volatile flags decide which of those two paths
 * adds the bonus, so it is added only once. A separate UUID set queues a block-particle burst that
 * fires once, on the player's next landing with a positive fall distance.
 */
package com.velmetia.backport.mace;

import com.velmetia.backport.BackportContent;
import com.velmetia.backport.mace.enchantment.BreachArmorMath;
import com.velmetia.backport.mace.item.MaceItem;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Smash-attack damage scaling and its landing particle burst.
 *
 * The smash state is snapshotted when the attack starts, updated with the
 * crit result, and read back when the victim is hurt in the same tick.
 */
@Mod.EventBusSubscriber(modid = "mti", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MaceCombatEvents {
    // Smash state snapshot taken in AttackEntityEvent; the crit flag is
    // filled in later by CriticalHitEvent.
    public record SmashSnapshot(boolean wasSmash, float fallDistance, boolean wasCritical, long tick) {}

    /**
     * Keyed by entity UUID and replaced on each mace attack; an entry leaves the map only when
     * consumeSnapshot is called with remove true, so an old entry can stay but is ignored once its
     * tick no longer matches.
     */
    private static final Map<UUID, SmashSnapshot> SNAPSHOTS = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        // Every handler returns at once when BackportContent.ACTIVE is off, matching
        // MaceContent.register, which attaches nothing in that case.
        if (!BackportContent.ACTIVE) return;
        Player attacker = event.getEntity();
        // Returns early when the level flag is set or the held item is not a MaceItem, so
        // snapshots exist only for mace swings.
        if (attacker.m_9236_().f_46443_ || !(attacker.m_21205_().m_41720_() instanceof MaceItem)) return;
        // The smash decision and fall distance are captured here, before damage is applied,
        // because the hurt handler reads them back later in the same tick.
        boolean wasSmash = MaceItem.canSmashAttack(attacker);
        float fallDistance = attacker.f_19789_;
        SNAPSHOTS.put(attacker.m_20148_(),
                new SmashSnapshot(wasSmash, fallDistance, false,
                        attacker.m_9236_().m_46467_()));
    }

    /**
     * LOWEST priority lets this read the crit result after every other handler has had its chance
     * to change it.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onCriticalHit(CriticalHitEvent event) {
        if (!BackportContent.ACTIVE) return;
        Player attacker = event.getEntity();
        if (attacker.m_9236_().f_46443_ || !(attacker.m_21205_().m_41720_() instanceof MaceItem)) return;
        // A hit counts as critical when a handler set ALLOW, or when vanilla judged it critical
        // and the result was left at DEFAULT; DENY always gives false.
        boolean wasCritical = event.getResult() == Event.Result.ALLOW
                || event.isVanillaCritical() && event.getResult() == Event.Result.DEFAULT;
        // computeIfPresent only rewrites an existing snapshot, so a crit with no earlier attack
        // snapshot adds nothing; the other three fields carry over unchanged.
        SNAPSHOTS.computeIfPresent(attacker.m_20148_(), (id, existing) -> new SmashSnapshot(
                existing.wasSmash(), existing.fallDistance(), wasCritical, existing.tick()));
    }

    /**
     * Returns the snapshot taken this tick, or a default.
     * Stale entries (recorded in an earlier tick) read as the default.
     * Players default to no smash; other attackers are evaluated from
     * their current state.
     */
    public static SmashSnapshot consumeSnapshot(LivingEntity attacker, boolean remove) {
        // With remove false the entry stays in the map, so a second reader in the same tick
        // (withSmashBonus, then onLivingHurt) sees the same snapshot.
        SmashSnapshot snapshot = remove
                ? SNAPSHOTS.remove(attacker.m_20148_()) : SNAPSHOTS.get(attacker.m_20148_());
        // Tick equality ties the snapshot to this hit: an entry recorded at tick 500 and read at
        // tick 501 falls through to the defaults below.
        if (snapshot != null && snapshot.tick() == attacker.m_9236_().m_46467_()) {
            return snapshot;
        }
        // A player's smash state comes only from a snapshot, so a missing or stale one means no
        // bonus.
        if (attacker instanceof Player) {
            return new SmashSnapshot(false, 0F, false, -1L);
        }
        // AttackEntityEvent fires only for players, so other attackers have no snapshot; their
        // smash state and fall distance are read live, with no crit.
        return new SmashSnapshot(MaceItem.canSmashAttack(attacker), attacker.f_19789_, false, -1L);
    }

    /** When true, the hurt event adds the smash bonus for every attacker. */
    public static volatile boolean legacyBonusInHurtEvent = false;

    /**
     * When true, the player bonus is added through withSmashBonus and the
     * hurt event must not re-add it.
     */
    public static volatile boolean playerAttackHookActive = false;

    // one smash hit reaching this damage awards Over-Overkill
    private static final float OVER_OVERKILL_THRESHOLD = 100F;

    /**
     * The smash damage bonus for a snapshot, scaled by the Density
     * enchantment on the attacker's held stack and multiplied by 1.5 on a
     * critical hit.
     */
    public static float smashBonus(LivingEntity attacker, SmashSnapshot snapshot) {
        // The curve is continuous at its breaks: 4 per block up to 3 blocks (12 at 3), then 2 per
        // block up to 8 (22 at 8), then 1 per block.
        if (!snapshot.wasSmash()) return 0F;
        float fallDistance = snapshot.fallDistance();
        float base;
        if (fallDistance <= 3.0F) {
            base = 4.0F * fallDistance;
        } else if (fallDistance <= 8.0F) {
            base = 12.0F + 2.0F * (fallDistance - 3.0F);
        } else {
            base = 22.0F + (fallDistance - 8.0F);
        }
        // Density: +0.5 damage per level per block fallen
        int densityLevel = EnchantmentHelper.m_44843_(
                MaceContent.DENSITY.get(), attacker.m_21205_());
        // Example: fall 10, Density 2, critical: base 22 + (10 - 8) = 24, bonus 24 + 0.5 * 2 * 10
        // = 34, returned as 34 * 1.5 = 51.
        float bonus = base + 0.5F * densityLevel * fallDistance;
        return snapshot.wasCritical() ? bonus * 1.5F : bonus;
    }

    /**
     * Adds the smash bonus to a hurt amount. No-op in legacyBonusInHurtEvent
     * mode (the hurt event adds it instead).
     */
    public static float withSmashBonus(LivingEntity attacker, float amount) {
        // Every skip condition returns the amount untouched, including zero or negative amounts,
        // so a hit that deals nothing gets no bonus.
        if (legacyBonusInHurtEvent || attacker.m_9236_().f_46443_
                || !(attacker.m_21205_().m_41720_() instanceof MaceItem) || amount <= 0F) {
            return amount;
        }
        // The snapshot is read without removal so onLivingHurt can still see wasSmash for the
        // scoreboard and advancement.
        return amount + smashBonus(attacker, consumeSnapshot(attacker, false));
    }

    /**
     * Hurt-event delivery: adds the smash bonus where no other hook does,
     * and updates the mace scoreboard and achievement on smash hits.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!BackportContent.ACTIVE) return;
        // mace damage = tagged melee hit dealt directly by an entity holding a mace
        LivingEntity attacker = MaceDamageRules.attacker(event.getSource());
        // Null means the damage is not a mace strike under MaceDamageRules, so the event is left
        // as it is.
        if (attacker == null) return;
        float amount = event.getAmount();
        // skip non-positive or non-finite damage
        if (amount <= 0F || !Float.isFinite(amount)) return;
        // Read even when this handler adds no bonus, because wasSmash below drives the scoreboard
        // and advancement for hits whose bonus came through withSmashBonus.
        SmashSnapshot snapshot = consumeSnapshot(attacker, false);
        // In legacy mode the bonus is added here for every attacker; otherwise only players get it
        // here, and only when withSmashBonus is not adding it.
        if (legacyBonusInHurtEvent
                || attacker instanceof Player && !playerAttackHookActive) {
            amount += smashBonus(attacker, snapshot);
        }
        event.setAmount(amount);
        HURT_AMOUNTS.put(event.getEntity().m_20148_(), amount);
        // Scoring uses the amount after any bonus added here, e.g. a 9 damage hit plus a 51 bonus
        // records 60, below the 100 threshold.
        if (snapshot.wasSmash() && attacker instanceof ServerPlayer player) {
            updateMaceDamageScoreboard(player, amount);
            if (amount >= OVER_OVERKILL_THRESHOLD) awardOverOverkill(player);
        }
    }

    // A mace hit's amount before the target's armour, per target, read back by onLivingDamage.
    private static final Map<UUID, Float> HURT_AMOUNTS = new ConcurrentHashMap<>();

    /** Breach: the target's armour blocks less of a mace hit, by the level on the attacker's held stack. */
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (!BackportContent.ACTIVE) return;
        Float beforeArmor = HURT_AMOUNTS.remove(event.getEntity().m_20148_());
        LivingEntity attacker = MaceDamageRules.attacker(event.getSource());
        if (beforeArmor == null || attacker == null) return;
        // The event's amount is past armour, Resistance, protection and absorption: only what armour alone
        // leaves of the hit is breached, and the difference is added.
        LivingEntity target = event.getEntity();
        float afterArmor = CombatRules.m_19272_(beforeArmor, target.m_21230_(),
                (float) target.m_21133_(Attributes.f_22285_));
        event.setAmount(event.getAmount() + BreachArmorMath.apply(beforeArmor, afterArmor,
                EnchantmentHelper.m_44843_(MaceContent.BREACH.get(), attacker.m_21205_())) - afterArmor);
    }

    private static final ResourceLocation OVER_OVERKILL_ID =
            new ResourceLocation(
                    "minecraft", "adventure/overoverkill");
    private static final String OVER_OVERKILL_CRITERION = "overoverkill";
    // scoreboard objective holding the last smash damage
    private static final String MACE_DAMAGE_OBJECTIVE = "nrm_mace_dmg";

    /**
     * Grants the one named criterion only if the server knows the advancement; otherwise nothing
     * happens.
     */
    private static void awardOverOverkill(ServerPlayer player) {
        Advancement advancement =
                player.m_20194_().m_129889_().m_136041_(OVER_OVERKILL_ID);
        if (advancement != null) {
            player.m_8960_().m_135988_(advancement, OVER_OVERKILL_CRITERION);
        }
    }

    private static void updateMaceDamageScoreboard(ServerPlayer player, float finalDamage) {
        Scoreboard scoreboard = player.m_36329_();
        Objective objective =
                scoreboard.m_83477_(MACE_DAMAGE_OBJECTIVE);
        // The objective is created on first use when it does not exist yet.
        if (objective == null) {
            objective = scoreboard.m_83436_(MACE_DAMAGE_OBJECTIVE,
                    ObjectiveCriteria.f_83588_,
                    Component.m_237113_("Mace Damage"),
                    ObjectiveCriteria.RenderType.INTEGER);
        }
        // Sets the score to the rounded damage of the latest smash hit rather than adding to it:
        // 100.4 becomes 100, 100.5 becomes 101.
        scoreboard.m_83471_(player.m_6302_(), objective)
                .m_83402_(Math.round(finalDamage));
    }

    // players queued for a block-particle burst on their next landing
    private static final Set<UUID> EXTRA_PARTICLES_ON_FALL =
            ConcurrentHashMap.newKeySet();

    /** Queues a block-particle burst for the player's next landing. */
    public static void markExtraParticlesOnFall(ServerPlayer player) {
        // Adding a UUID that is already queued leaves one mark, so several calls before a landing
        // still give one burst.
        EXTRA_PARTICLES_ON_FALL.add(player.m_20148_());
    }

    /**
     * HIGHEST priority makes this run before other handlers of the same fall event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerLand(LivingFallEvent event) {
        if (!BackportContent.ACTIVE) return;
        // The fall-distance check comes before remove, so a landing with no fall distance leaves
        // the mark queued for a later landing; a positive one consumes it exactly once.
        if (!(event.getEntity() instanceof ServerPlayer player)
                || player.f_19789_ <= 0F
                || !EXTRA_PARTICLES_ON_FALL.remove(player.m_20148_())) {
            return;
        }
        BlockPos pos = player.m_20097_();
        BlockState state =
                player.m_9236_().m_8055_(pos);
        // Centre of the block at pos, raised by half a block.
        Vec3 center = pos.m_252807_()
                .m_82520_(0.0D, 0.5D, 0.0D);
        // 50 particles per block fallen, kept between 0 and 200: a 1.5 block fall gives 75, and
        // any fall from 4 blocks up gives 200.
        int count = (int) Mth.m_14008_(
                50.0D * player.f_19789_, 0.0D, 200.0D);
        player.m_284548_().m_8767_(
                new BlockParticleOption(
                        ParticleTypes.f_123794_, state),
                center.f_82479_, center.f_82480_, center.f_82481_,
                count, 0.3D, 0.3D, 0.3D, 0.15D);
    }
}
