/*
 * Drinkable item whose only per-stack state is an int amplifier in NBT, clamped to 0..4 on both
 * read and write. Using it starts the drink animation through ItemUtils, and after 32 ticks the
 * finish method consumes the stack. For server players it records the advancement trigger and use
 * stat. On the server it plays the dispose sound and hands the amplifier to
 * OmenController.giveBottleOmen. The tooltip renders effect lines from a temporary potion stack
 * built from the same amplifier.
 */
package com.velmetia.item;

import com.velmetia.ModSounds;
import com.velmetia.raid.OmenController;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

/**
 * Drinkable bottle that gives the drinker an omen at the amplifier stored on the stack.
 */
public final class OminousBottleItem extends Item {
	public static final String AMPLIFIER_TAG = "ominous_bottle_amplifier";
	/**
	 * Used here only for the tooltip's effect line; the granted duration is left to
	 * OmenController.
	 */
	public static final int EFFECT_DURATION = 120000;
	public static final int MIN_AMPLIFIER = 0;
	public static final int MAX_AMPLIFIER = 4;

	public OminousBottleItem(Properties properties) {
		super(properties);
	}

	/**
	 * A missing tag or non-numeric entry gives 0; out-of-range values clamp, e.g. 7 reads as 4 and
	 * -2 as 0.
	 */
	public static int getAmplifier(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		// 99 accepts any numeric tag type
		return tag != null && tag.m_128425_(AMPLIFIER_TAG, 99)
				? Mth.m_14045_(tag.m_128451_(AMPLIFIER_TAG), MIN_AMPLIFIER, MAX_AMPLIFIER)
				: MIN_AMPLIFIER;
	}

	/**
	 * Creates the tag if absent and returns the same stack so calls can be chained.
	 */
	public static ItemStack setAmplifier(ItemStack stack, int amplifier) {
		stack.m_41784_().m_128405_(AMPLIFIER_TAG, Mth.m_14045_(amplifier, MIN_AMPLIFIER, MAX_AMPLIFIER));
		return stack;
	}

	@Override
	public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity user) {
		// Read before the stack is shrunk below.
		int amplifier = getAmplifier(stack);
		if (user instanceof ServerPlayer player) {
			CriteriaTriggers.f_10592_.m_23682_(player, stack);
			player.m_36246_(Stats.f_12982_.m_12902_(this));
		}
		// Consumed for non-players and for players whose abilities flag is unset.
		if (!(user instanceof Player player) || !player.m_150110_().f_35937_) {
			stack.m_41774_(1);
		}
		// Sound and omen happen only on the server, so the client never applies the omen itself.
		if (!level.f_46443_) {
			level.m_5594_(null, user.m_20183_(),
					ModSounds.OMINOUS_BOTTLE_DISPOSE.get(), user.m_5720_(), 1.0F, 1.0F);
			OmenController.giveBottleOmen(user, amplifier);
		}
		// No container item is handed back; the shrunk stack is returned.
		return stack;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// Drink time in ticks before the finish method runs.
		return 32;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.DRINK;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		return ItemUtils.m_150959_(level, player, hand);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> lines, TooltipFlag flag) {
		super.m_7373_(stack, level, lines, flag);
		// A throwaway potion stack lets PotionUtils format the effect at the stored amplifier; the
		// flags make it non-ambient, without particles, with its icon shown.
		ItemStack tooltipPotion = PotionUtils.m_43552_(
				new ItemStack(Items.f_42589_),
				List.of(new MobEffectInstance(MobEffects.f_19594_, EFFECT_DURATION, getAmplifier(stack),
						false, false, true)));
		// Duration factor 1.0 shows EFFECT_DURATION unscaled.
		PotionUtils.m_43555_(tooltipPotion, lines, 1.0F);
	}

}
