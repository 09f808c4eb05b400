/*
 * Implements a mace weapon whose hit becomes a smash when MaceCombatEvents returns a smash
 * snapshot for the attacker. On a ServerLevel, a smash replaces the attacker's vertical motion,
 * plays a sound chosen by target.m_20096_() and the snapshot's fall distance, and sends particle
 * packets to nearby clients. It also pushes nearby living entities through MaceSplashImpulse and,
 * with Wind Burst, runs the wind-charge knockback, block triggers and burst effects. The stack is
 * damaged on every hit. canSmashAttack compares f_19789_ with SMASH_ATTACK_FALL_THRESHOLD.
 */
package com.velmetia.backport.mace.item;

import java.util.List;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.velmetia.backport.mace.MaceCombatEvents;
import com.velmetia.backport.mace.MaceContent;
import com.velmetia.backport.mace.enchantment.WeaponEnchantmentRules;
import com.velmetia.backport.mace.enchantment.WindBurstEnchantment;
import com.velmetia.backport.mace.network.ClientboundMaceSmashParticlesPacket;
import com.velmetia.backport.mace.network.MaceNetworking;
import com.velmetia.backport.mob.PlayerImpulseContext;
import com.velmetia.backport.mob.entity.projectile.AbstractWindChargeEntity;
import com.velmetia.backport.mob.entity.projectile.WindChargeBlockTrigger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public class MaceItem extends Item {
  /**
   * A key in the f_268580_ registry. maceSmashDamageSource resolves it through the player's level
   * registries with m_246971_, so that entry must be present whenever a smash damage source is
   * built.
   */
  public static final ResourceKey<DamageType> MACE_SMASH_DAMAGE_TYPE = ResourceKey.m_135785_(
      Registries.f_268580_,
      new ResourceLocation("minecraft", "mace_smash"));

  public static DamageSource maceSmashDamageSource(Player player) {
    Holder.Reference<DamageType> holder = player.m_9236_().m_9598_()
        .m_175515_(Registries.f_268580_)
        .m_246971_(MACE_SMASH_DAMAGE_TYPE);
    return new DamageSource(holder, player);
  }

  private static final int DEFAULT_ATTACK_DAMAGE = 5;
  private static final float DEFAULT_ATTACK_SPEED = -3.4F;
  /**
   * This is also the bound that canSmashAttack compares f_19789_ against.
   */
  public static final float SMASH_ATTACK_FALL_THRESHOLD = 1.5F;
  /**
   * A snapshot fall distance strictly above this picks the heavy ground sound. MaceSplashImpulse
   * doubles its strength using the same 5.
   */
  public static final float SMASH_ATTACK_HEAVY_THRESHOLD = 5.0F;
  /**
   * Radius of both the splash push and the Wind Burst area. MaceSplashImpulse.RADIUS repeats this
   * value, so both must change together.
   */
  private static final float SMASH_ATTACK_KNOCKBACK_RADIUS = 3.5F;
  private final Multimap<Attribute, AttributeModifier> defaultModifiers;

  public MaceItem(Item.Properties properties) {
    super(properties);
    // Built once per item. m_7167_ hands back this same map for the main hand and defers to the
    // superclass for every other slot.
    ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
    builder.put(Attributes.f_22281_,
        new AttributeModifier(f_41374_, "Weapon modifier",
            DEFAULT_ATTACK_DAMAGE, AttributeModifier.Operation.ADDITION));
    builder.put(Attributes.f_22283_,
        new AttributeModifier(f_41375_, "Weapon modifier",
            DEFAULT_ATTACK_SPEED, AttributeModifier.Operation.ADDITION));
    this.defaultModifiers = builder.build();
  }

  public int m_6473_() {
    return 15;
  }

  public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
    return WeaponEnchantmentRules.maceAtTable(enchantment);
  }

  public boolean m_6832_(ItemStack stack, ItemStack ingredient) {
    // Matches the ingredient against whatever item is registered as minecraft:breeze_rod, and
    // otherwise falls back to the superclass test.
    return ingredient.m_150930_(
        ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "breeze_rod"))) || super.m_6832_(stack,
            ingredient);
  }

  public Multimap<Attribute, AttributeModifier> m_7167_(
      EquipmentSlot slot) {
    return slot == EquipmentSlot.MAINHAND
        ? defaultModifiers
        : super.m_7167_(slot);
  }

  public boolean m_6777_(BlockState state, Level level,
      BlockPos pos, Player player) {
    // Depends only on player.m_7500_(), whatever the block or position.
    return !player.m_7500_();
  }

  public boolean m_7579_(ItemStack stack, LivingEntity target,
      LivingEntity attacker) {
    // The snapshot is read once, and both smash and fallDistance below come from it rather than
    // from the attacker's current fields.
    MaceCombatEvents.SmashSnapshot snapshot = MaceCombatEvents.consumeSnapshot(
        attacker,
        true);
    boolean smash = snapshot.wasSmash();
    if (smash && attacker.m_9236_() instanceof ServerLevel server) {
      // Keeps the X and Z of m_20184_ and replaces Y with 0.01. A ServerPlayer then gets a
      // ClientboundSetEntityMotionPacket through f_8906_ carrying the new velocity.
      attacker.m_20334_(
          attacker.m_20184_().f_82479_,
          0.01,
          attacker.m_20184_().f_82481_);
      if (attacker instanceof ServerPlayer player) {
        PlayerImpulseContext.onMaceSmash(player);
        player.f_8906_.m_9829_(
            new ClientboundSetEntityMotionPacket(player));
        // markExtraParticlesOnFall runs only when target.m_20096_() is true, the same test that
        // picks a ground sound below.
        if (target.m_20096_())
          MaceCombatEvents.markExtraParticlesOnFall(player);
      }
      SoundEvent sound;
      if (target.m_20096_()) {
        // The comparison is strict, so a fall distance of exactly 5.0 gives MACE_SMASH_GROUND,
        // while 5.1 gives MACE_SMASH_GROUND_HEAVY.
        sound = snapshot
            .fallDistance() > SMASH_ATTACK_HEAVY_THRESHOLD
                ? MaceContent.MACE_SMASH_GROUND_HEAVY.get()
                : MaceContent.MACE_SMASH_GROUND
                    .get();
      } else {
        sound = MaceContent.MACE_SMASH_AIR.get();
      }

      server.m_6263_(
          null,
          target.m_20185_(),
          target.m_20186_(),
          target.m_20189_(),
          sound,
          target.m_5720_(),
          1.0F,
          1.0F);
      // Particles centre on target.m_20097_(), not on the attacker.
      spawnSmashParticles(server, target.m_20097_());
      applySmashKnockback(server, attacker, target,
          snapshot.fallDistance());

      // Wind Burst effects run only on a server-side smash. All three calls share the attacker's
      // position and the 3.5 radius; for example, level 2 gives a knockback multiplier of 1.75.
      int windBurstLevel = EnchantmentHelper.m_44843_(MaceContent.WIND_BURST.get(), stack);
      if (windBurstLevel > 0) {
        Vec3 burstCenter = attacker.m_20182_();
        float knockback = WindBurstEnchantment.knockbackMultiplier(windBurstLevel);
        AbstractWindChargeEntity.applyKnockback(
            server,
            burstCenter,
            SMASH_ATTACK_KNOCKBACK_RADIUS,
            knockback,
            null);
        WindChargeBlockTrigger.trigger(
            server,
            burstCenter,
            SMASH_ATTACK_KNOCKBACK_RADIUS,
            null);
        AbstractWindChargeEntity.spawnBurstParticlesAndSound(
            server,
            burstCenter,
            SMASH_ATTACK_KNOCKBACK_RADIUS,
            MaceContent.windChargeBurst());
      }
    }

    // Runs on every hit, smash or not, and on either side. The callback passes MAINHAND to
    // m_21166_.
    stack.m_41622_(
        1,
        attacker,
        e -> e.m_21166_(
            EquipmentSlot.MAINHAND));
    if (smash) {
      // Comes after the smash effects, which take the fall distance from the snapshot rather than
      // from the attacker. A smash snapshot triggers this call even outside a ServerLevel.
      attacker.m_183634_();
    }

    return true;
  }

  private static void spawnSmashParticles(ServerLevel level, BlockPos groundPos) {
    Vec3 center = Vec3.m_82512_(groundPos);
    // Recipients are limited to clients within 64 blocks of the block centre in level.m_46472_().
    // Each gets one ClientboundMaceSmashParticlesPacket carrying groundPos and the count 750.
    MaceNetworking.CHANNEL.send(
        PacketDistributor.NEAR.with(
            PacketDistributor.TargetPoint.p(
                center.f_82479_,
                center.f_82480_,
                center.f_82481_,
                64.0,
                level.m_46472_())),
        new ClientboundMaceSmashParticlesPacket(
            groundPos,
            750));
  }

  private static void applySmashKnockback(ServerLevel level, LivingEntity attacker, LivingEntity target,
      float smashFallDistance) {
    // The squared radius, 12.25, lets isKnockbackTarget compare against squared distance without
    // taking a square root.
    double radiusSq = SMASH_ATTACK_KNOCKBACK_RADIUS * SMASH_ATTACK_KNOCKBACK_RADIUS;
    double scale = 0.35;
    if (scale <= 0.0)
      return;

    // The inflated box around target.m_20191_() is only a coarse prefilter: its corners reach
    // beyond 3.5. isKnockbackTarget then keeps candidates by squared distance.
    List<LivingEntity> nearby = level.m_6443_(
        LivingEntity.class,
        target.m_20191_().m_82400_(SMASH_ATTACK_KNOCKBACK_RADIUS),
        candidate -> isKnockbackTarget(candidate, attacker, target, radiusSq));
    for (LivingEntity candidate : nearby) {
      // The offset is measured from the target, not the attacker, so candidates are pushed away
      // from the struck entity.
      Vec3 offset = candidate
          .m_20182_()
          .m_82546_(target.m_20182_());
      // Example: a candidate 1.5 away horizontally, fall 6, resistance 0 and scale 0.35 give
      // strength (3.5-1.5)*0.7*2*0.35 = 0.98 outward and 0.245 upward.
      MaceSplashImpulse.Impulse impulse = MaceSplashImpulse.calculate(
          offset.f_82479_,
          offset.f_82480_,
          offset.f_82481_,
          smashFallDistance,
          candidate
              .m_21133_(Attributes.f_22278_),
          scale);
      if (!impulse.isZero()) {
        candidate.m_5997_(
            impulse.x(),
            impulse.y(),
            impulse.z());
        // Only ServerPlayer candidates get an extra ClientboundSetEntityMotionPacket after
        // m_5997_.
        if (candidate instanceof ServerPlayer player) {
          player.f_8906_.m_9829_(
              new ClientboundSetEntityMotionPacket(player));
        }
      }
    }
  }

  private static boolean isKnockbackTarget(LivingEntity candidate, LivingEntity attacker, LivingEntity target,
      double radiusSq) {
    // Rejects candidates where m_5833_ is true, the attacker and the target themselves, and any
    // candidate for which attacker.m_7307_ returns true.
    if (candidate.m_5833_()
        || candidate == attacker
        || candidate == target
        || attacker.m_7307_(candidate))
      return false;
    // A TamableAnimal is skipped when m_21824_ is true and its m_21805_ equals
    // attacker.m_20148_(). Since equals is called on the attacker's value, a null m_21805_ simply
    // fails the match.
    if (candidate instanceof TamableAnimal tamable
        && tamable.m_21824_()
        && attacker.m_20148_().equals(tamable.m_21805_()))
      return false;
    if (candidate instanceof ArmorStand stand && stand.m_31677_())
      return false;
    // The final test is on squared distance from the target, so a candidate 3.6 away fails even
    // inside the prefilter box.
    return target.m_20280_(candidate) <= radiusSq;
  }

  public static boolean canSmashAttack(LivingEntity entity) {
    // The comparison is strict: f_19789_ of exactly 1.5 fails. If m_21255_ is true, the result is
    // false at any distance.
    return entity.f_19789_ > SMASH_ATTACK_FALL_THRESHOLD
        && !entity.m_21255_();
  }
}
