// Stand-in for Minecraft 1.20.1's EntityDataSerializers: the value kinds entities sync.
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<ItemStack> f_135033_ = ItemStack::m_41777_;
    public static final EntityDataSerializer<Integer> f_135028_ = v -> v;
    private EntityDataSerializers() {}
}
