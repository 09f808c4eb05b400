// Stand-in for Minecraft 1.20.1's HorseArmorItem: only what mti calls.
package net.minecraft.world.item;

public class HorseArmorItem extends Item {
    public HorseArmorItem(int protection, String identifier, Properties properties) { super(properties); }
}
