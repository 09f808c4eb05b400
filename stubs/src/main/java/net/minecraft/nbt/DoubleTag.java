// Stand-in for Minecraft 1.20.1's DoubleTag: a double NBT value.
package net.minecraft.nbt;

public final class DoubleTag extends NumericTag {
    public DoubleTag(double value) { super(value, TAG_DOUBLE, "d"); }
}
