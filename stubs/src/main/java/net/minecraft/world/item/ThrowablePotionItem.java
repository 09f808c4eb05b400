// Stand-in for Minecraft 1.20.1's ThrowablePotionItem: a potion item that is thrown.
package net.minecraft.world.item;

public class ThrowablePotionItem extends Item {
    public ThrowablePotionItem(Properties properties) { super(properties); }
}
