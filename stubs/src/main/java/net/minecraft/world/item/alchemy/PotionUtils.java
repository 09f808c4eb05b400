// Stand-in for Minecraft 1.20.1's PotionUtils: a stack's potion ("Potion") and custom effects ("CustomPotionEffects"), and their tooltip.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class PotionUtils {
    public static Potion m_43579_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        Potion potion = tag == null ? null : ForgeRegistries.POTIONS.getValue(ResourceLocation.m_135820_(tag.m_128461_("Potion")));
        return potion == null ? Potions.f_43598_ : potion;
    }
    public static ItemStack m_43549_(ItemStack stack, Potion potion) { stack.m_41784_().m_128359_("Potion", String.valueOf(ForgeRegistries.POTIONS.getKey(potion))); return stack; }
    public static List<MobEffectInstance> m_43571_(ItemStack stack) {
        List<MobEffectInstance> out = new ArrayList<>();
        if (stack.m_41783_() != null) for (var t : stack.m_41783_().m_128437_("CustomPotionEffects", 10)) { MobEffectInstance e = MobEffectInstance.m_19560_((CompoundTag) t); if (e != null) out.add(e); }
        return out;
    }
    public static List<MobEffectInstance> m_43547_(ItemStack stack) { List<MobEffectInstance> all = new ArrayList<>(m_43579_(stack).m_43488_()); all.addAll(m_43571_(stack)); return all; }
    public static ItemStack m_43552_(ItemStack stack, Collection<MobEffectInstance> effects) {
        if (effects.isEmpty()) return stack;
        ListTag list = stack.m_41784_().m_128437_("CustomPotionEffects", 10);
        effects.forEach(e -> list.add(e.m_19555_(new CompoundTag())));
        stack.m_41784_().m_128365_("CustomPotionEffects", list);
        return stack;
    }

    // One line per effect: its name, potency and (when longer than a second) duration, coloured by category.
    public static void m_43555_(ItemStack stack, List<Component> lines, float durationFactor) {
        // Only effect lines are added here; vanilla's tooltip also lists, under
        // "potion.whenDrank", the attribute modifiers the effects carry.
        List<MobEffectInstance> effects = m_43547_(stack);
        if (effects.isEmpty()) lines.add(Component.m_237115_("effect.none").m_130940_(ChatFormatting.GRAY));
        for (MobEffectInstance e : effects) {
            MutableComponent line = Component.m_237115_(e.m_19576_());
            if (e.m_19564_() > 0) line = Component.m_237110_("potion.withAmplifier", line, Component.m_237115_("potion.potency." + e.m_19564_()));
            if (!e.m_267633_() && e.m_19557_() > 20) line = Component.m_237110_("potion.withDuration", line, duration(e, durationFactor));
            lines.add(line.m_130940_(e.m_19544_().m_19483_() == MobEffectCategory.HARMFUL ? ChatFormatting.RED : ChatFormatting.BLUE));
        }
    }
    private static String duration(MobEffectInstance e, float factor) { int s = (int) (e.m_19557_() * factor) / 20; return s >= 3600 ? String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60) : String.format("%02d:%02d", s / 60, s % 60); }

    private PotionUtils() {}
}
