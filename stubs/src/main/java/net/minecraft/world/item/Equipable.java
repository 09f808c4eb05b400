// Stand-in for Minecraft 1.20.1's Equipable: an item worn in a slot.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;

public interface Equipable {
    EquipmentSlot m_40402_();

    @Nullable static Equipable m_269088_(ItemStack stack) { return stack.m_41720_() instanceof Equipable e ? e : null; }
}
