// Stand-in for Minecraft 1.20.1's ContainerHelper: item lists saved as an "Items" list of stacks with their slot.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
    public static CompoundTag m_18976_(CompoundTag tag, NonNullList<ItemStack> items, boolean alwaysPutTag) {
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).m_41619_()) continue;
            CompoundTag slot = new CompoundTag();
            slot.m_128344_("Slot", (byte) i);
            list.add(items.get(i).m_41739_(slot));
        }
        if (!list.isEmpty() || alwaysPutTag) tag.m_128365_("Items", list);
        return tag;
    }
    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) {
        for (Tag t : tag.m_128437_("Items", Tag.TAG_COMPOUND)) {
            CompoundTag slot = (CompoundTag) t;
            int i = slot.m_128451_("Slot") & 255;
            if (i < items.size()) items.set(i, ItemStack.m_41712_(slot));
        }
    }
    public static ItemStack m_18969_(List<ItemStack> items, int index, int count) { return index >= 0 && index < items.size() && !items.get(index).m_41619_() && count > 0 ? items.get(index).m_41620_(count) : ItemStack.f_41583_; }
    public static ItemStack m_18966_(List<ItemStack> items, int index) { return index >= 0 && index < items.size() ? items.set(index, ItemStack.f_41583_) : ItemStack.f_41583_; }
    private ContainerHelper() {}
}
