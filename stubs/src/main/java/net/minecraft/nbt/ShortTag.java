// Stand-in for Minecraft 1.20.1's ShortTag: a short NBT value.
package net.minecraft.nbt;

public final class ShortTag extends NumericTag {
    public ShortTag(short value) { super(value, TAG_SHORT, "s"); }
}
