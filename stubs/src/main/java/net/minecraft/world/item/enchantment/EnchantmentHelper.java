// Stand-in for Minecraft 1.20.1's EnchantmentHelper: an enchantment's level on a stack, from the stack's Enchantments list.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_() || stack.m_41783_() == null) return 0;
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
        for (Tag t : stack.m_41783_().m_128437_("Enchantments", 10))
            if (t instanceof CompoundTag c && id != null && id.equals(ResourceLocation.m_135820_(c.m_128461_("id")))) return Math.max(0, Math.min(255, c.m_128451_("lvl")));
        return 0;
    }
}
