// Stand-in for Minecraft 1.20.1's FireChargeItem: the fire charge item.
package net.minecraft.world.item;

public class FireChargeItem extends Item {
    public FireChargeItem(Properties properties) { super(properties); }
}
