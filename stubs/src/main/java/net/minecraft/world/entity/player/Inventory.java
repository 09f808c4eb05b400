// Stand-in for Minecraft 1.20.1's Inventory: 36 slots, the selected hotbar slot, adding with stacking.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public int f_35977_;

    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }
    public ItemStack m_8020_(int slot) { return f_35974_.get(slot); }
    public void m_6836_(int slot, ItemStack stack) { f_35974_.set(slot, stack); }
    /**
     * Counts the 36 main slots only; Minecraft adds armor and offhand, 41 in all.
     */
    public int m_6643_() { return f_35974_.size(); }
    public ItemStack m_8016_(int slot) { return f_35974_.set(slot, ItemStack.f_41583_); }
    public void m_6596_() {}

    // Merges into matching stacks first, then fills empty slots; what does not fit stays in the given stack.
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        // Scans slots in list order; Minecraft first tries the selected slot and the offhand.
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++)
            for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
                ItemStack slot = f_35974_.get(i);
                if (pass == 0 && !slot.m_41619_() && ItemStack.m_150942_(slot, stack)) {
                    int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                    slot.m_41769_(moved); stack.m_41774_(moved);
                } else if (pass == 1 && slot.m_41619_()) { f_35974_.set(i, stack.m_41777_()); stack.m_41764_(0); }
            }
        return stack.m_41619_();
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < f_35974_.size(); i++) if (!f_35974_.get(i).m_41619_()) tag.m_128365_(String.valueOf(i), f_35974_.get(i).m_41739_(new CompoundTag()));
        return tag;
    }
    public void load(CompoundTag tag) {
        Collections.fill(f_35974_, ItemStack.f_41583_);
        for (String key : tag.getAllKeys()) f_35974_.set(Integer.parseInt(key), ItemStack.m_41712_(tag.m_128469_(key)));
    }
}
