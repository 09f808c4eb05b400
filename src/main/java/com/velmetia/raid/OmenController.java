/*
 * Tracks two kinds of per-player omen state stored through OmenPlayerData: whether the current
 * f_19594_ effect came from an ominous bottle, and the block where a raid omen began.
 * giveBottleOmen marks the user in a thread-local while the effect is added, so badOmenApplied can
 * tell bottle applications apart from others. With modern raid entry on, tickBadOmen swaps that
 * effect for the mod's raid omen and records the position, and finishRaidOmen later starts a raid
 * at that recorded origin. save and load write the same state under SAVE_KEY. Casts to
 * OmenPlayerData assume every player passed in implements it.
 */
package com.velmetia.raid;

import com.velmetia.ModEffects;
import com.velmetia.config.RaidConfig;
import com.velmetia.item.OminousBottleItem;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.raid.Raid;

public final class OmenController {

    /**
     * Holds the entity whose effect is being added inside giveBottleOmen, so a badOmenApplied call
     * made during that addition sees the bottle user.
     */
    private static final ThreadLocal<LivingEntity> BOTTLE_APPLICATION = new ThreadLocal<>();

    public static final int RAID_OMEN_TICKS = 600;
    public static final String SAVE_KEY = "mti_omen";

    private OmenController() {
    }

    /**
     * The amplifier is clamped to the bottle's range, so a value above MAX_AMPLIFIER becomes
     * MAX_AMPLIFIER. The previous marker is put back in the finally block so nested calls keep the
     * outer user, and it is removed when there was none.
     */
    public static boolean giveBottleOmen(LivingEntity user, int amplifier) {
        MobEffectInstance effect = new MobEffectInstance(MobEffects.f_19594_, OminousBottleItem.EFFECT_DURATION,
                Mth.m_14045_(amplifier, OminousBottleItem.MIN_AMPLIFIER, OminousBottleItem.MAX_AMPLIFIER), false, false, true);
        LivingEntity previous = BOTTLE_APPLICATION.get();
        BOTTLE_APPLICATION.set(user);
        try {
            return user.m_7292_(effect);
        } finally {
            if (previous == null) {
                BOTTLE_APPLICATION.remove();
            } else {
                BOTTLE_APPLICATION.set(previous);
            }
        }
    }

    public static void badOmenApplied(LivingEntity player) {
        if (player instanceof OmenPlayerData data) {
            // The flag is set to true only when the effect lands on the current bottle user; any
            // other application sets it to false.
            data.mti$setBottleBadOmen(BOTTLE_APPLICATION.get() == player);
        }
    }

    public static boolean bottleOnly(LivingEntity player) {
        return player instanceof OmenPlayerData data && data.mti$isBottleBadOmen();
    }

    /**
     * With modern raid entry off, the result is whether the effect came only from a bottle. With
     * it on, every path returns true, and a raid omen is only begun for a non-spectator server
     * player in a village on a non-peaceful difficulty. The check is also skipped when the current
     * raid's m_37773_() has reached m_37772_().
     */
    public static boolean tickBadOmen(LivingEntity entity, int amplifier) {
        if (!RaidConfig.modernRaidEntry()) {
            return bottleOnly(entity);
        }
        if (!(entity instanceof ServerPlayer player) || player.m_5833_()) {
            return true;
        }
        ServerLevel level = player.m_284548_();
        if (level.m_46791_() == Difficulty.PEACEFUL || !level.m_8802_(player.m_20183_())) {
            return true;
        }
        Raid current = level.m_8832_(player.m_20183_());
        if (current != null && current.m_37773_() >= current.m_37772_()) {
            return true;
        }
        beginRaidOmen(player, amplifier, player.m_20183_());
        return true;
    }

    /**
     * The old effect is copied and the bottle flag read before removal, so the rollback can
     * restore both. The raid omen lasts RAID_OMEN_TICKS with the amplifier clamped to 0 to 4. If
     * the new effect did not stick, the copy is re-added and the method returns false.
     */
    public static boolean beginRaidOmen(ServerPlayer player, int amplifier, BlockPos position) {
        if (!RaidConfig.modernRaidEntry()) {
            return false;
        }
        MobEffectInstance old = player.m_21124_(MobEffects.f_19594_);
        if (old == null) {
            return false;
        }
        boolean wasBottle = bottleOnly(player);
        MobEffectInstance backup = new MobEffectInstance(old);
        if (!player.m_21195_(MobEffects.f_19594_)) {
            return false;
        }
        player.m_7292_(new MobEffectInstance(ModEffects.RAID_OMEN.get(), RAID_OMEN_TICKS,
                Mth.m_14045_(amplifier, 0, 4)));
        if (player.m_21023_(ModEffects.RAID_OMEN.get())) {
            ((OmenPlayerData) player).mti$setRaidOmenPosition(position);
            return true;
        }
        if (player.m_7292_(backup)) {
            ((OmenPlayerData) player).mti$setBottleBadOmen(wasBottle);
        }
        return false;
    }

    @Nullable
    public static Raid finishRaidOmen(ServerPlayer player) {
        // The stored origin is cleared before any checks, so each origin is used at most once even
        // when no raid starts.
        OmenPlayerData data = (OmenPlayerData) player;
        BlockPos origin = data.mti$getRaidOmenPosition();
        data.mti$setRaidOmenPosition(null);
        if (!RaidConfig.modernRaidEntry()
                || origin == null || player.m_5833_()
                || !player.m_21023_(ModEffects.RAID_OMEN.get())) {
            return null;
        }
        ServerLevel level = player.m_284548_();
        // The raid is started inside RaidStartContext, so code that asks for this player's
        // position while the raid starts gets the omen origin instead.
        return RaidStartContext.at(player, origin, () -> level.m_8905_().m_37963_(player));
    }

    public static void removed(LivingEntity entity, MobEffect effect) {
        if (!(entity instanceof OmenPlayerData data)) {
            return;
        }
        if (effect == MobEffects.f_19594_) {
            data.mti$setBottleBadOmen(false);
        }
        // The isPresent check lets removals run safely before the mod's effect is registered.
        if (ModEffects.RAID_OMEN.isPresent() && effect == ModEffects.RAID_OMEN.get()) {
            data.mti$setRaidOmenPosition(null);
        }
    }

    /**
     * Each entry is written only while its effect is still active, and an empty tag removes
     * SAVE_KEY so stale state is not left in the save. The origin is stored as a packed long.
     */
    public static void save(ServerPlayer player, CompoundTag root) {
        OmenPlayerData data = (OmenPlayerData) player;
        CompoundTag tag = new CompoundTag();
        if (player.m_21023_(MobEffects.f_19594_) && data.mti$isBottleBadOmen()) {
            tag.m_128379_("bottle_bad_omen", true);
        }
        BlockPos origin = data.mti$getRaidOmenPosition();
        if (player.m_21023_(ModEffects.RAID_OMEN.get()) && origin != null) {
            tag.m_128356_("raid_origin", origin.m_121878_());
        }
        if (tag.m_128456_()) {
            root.m_128473_(SAVE_KEY);
        } else {
            root.m_128365_(SAVE_KEY, tag);
        }
    }

    /**
     * Each value is restored only if its effect is active when this runs, so load must be called
     * after the player's effects have been loaded.
     */
    public static void load(ServerPlayer player, CompoundTag root) {
        OmenPlayerData data = (OmenPlayerData) player;
        CompoundTag tag = root.m_128469_(SAVE_KEY);
        data.mti$setBottleBadOmen(player.m_21023_(MobEffects.f_19594_)
                && tag.m_128471_("bottle_bad_omen"));
        data.mti$setRaidOmenPosition(player.m_21023_(ModEffects.RAID_OMEN.get())
                && tag.m_128425_("raid_origin", Tag.TAG_LONG)
                ? BlockPos.m_122022_(tag.m_128454_("raid_origin")) : null);
    }
}
