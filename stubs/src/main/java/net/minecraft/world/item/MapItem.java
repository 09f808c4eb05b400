// Stand-in for Minecraft 1.20.1's MapItem: a filled map numbered and centred where asked; nothing is drawn.
package net.minecraft.world.item;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.level.Level;

public class MapItem extends Item {
    private static final AtomicInteger IDS = new AtomicInteger();

    public MapItem(Properties properties) { super(properties); }

    public static ItemStack m_42886_(Level level, int x, int z, byte scale, boolean trackingPosition, boolean unlimitedTracking) {
        ItemStack map = new ItemStack(Items.FILLED_MAP);
        map.m_41784_().m_128405_("map", IDS.getAndIncrement());
        map.m_41784_().m_128405_("x", x); map.m_41784_().m_128405_("z", z); map.m_41784_().m_128344_("scale", scale);
        return map;
    }
    public static void m_42850_(Level level, ItemStack map) {}
}
