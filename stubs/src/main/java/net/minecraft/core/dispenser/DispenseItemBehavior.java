// Stand-in for Minecraft 1.20.1's DispenseItemBehavior: what a dispenser does with a stack; it returns what is left.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockSource;
import net.minecraft.world.item.ItemStack;

public interface DispenseItemBehavior {
    ItemStack m_6115_(BlockSource source, ItemStack stack);
}
