// Stand-in for Minecraft 1.20.1's CriteriaTriggers: the triggers mti fires; each keeps what it was fired with.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class CriteriaTriggers {
    public static final ConsumeItem f_10592_ = new ConsumeItem();
    public static final ItemUsedOnLocation f_10562_ = new ItemUsedOnLocation();

    public static class ConsumeItem {
        public final List<ItemStack> fired = new ArrayList<>();
        public void m_23682_(ServerPlayer player, ItemStack stack) { fired.add(stack.m_41777_()); }
    }
    public static class ItemUsedOnLocation {
        public final List<BlockPos> fired = new ArrayList<>();
        public void m_285767_(ServerPlayer player, BlockPos pos, ItemStack stack) { fired.add(pos); }
    }
    private static final java.util.Set<Object> REGISTERED = new java.util.HashSet<>();
    // Registers a trigger by its id; an id may be taken once.
    public static <T extends net.minecraft.advancements.critereon.DistanceTrigger> T m_10595_(T trigger) {
        if (!REGISTERED.add(trigger.id)) throw new IllegalArgumentException("Duplicate criterion id " + trigger.id);
        return trigger;
    }
    private CriteriaTriggers() {}
}
