// Stand-in for Minecraft 1.20.1's MapItemSavedData: the target marks a map stack carries in its tag.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class MapItemSavedData {
    public static void m_77925_(ItemStack map, BlockPos target, String id, MapDecoration.Type type) {
        ListTag decorations = map.m_41784_().m_128437_("Decorations", 10);
        CompoundTag mark = new CompoundTag();
        // These three ordinals are not the game's icon bytes.
        mark.m_128344_("type", (byte) type.ordinal()); mark.m_128359_("id", id);
        mark.m_128347_("x", target.m_123341_()); mark.m_128347_("z", target.m_123343_()); mark.m_128347_("rot", 180);
        decorations.add(mark);
        map.m_41784_().m_128365_("Decorations", decorations);
    }
}
